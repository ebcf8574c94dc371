// Stand-in for Minecraft's class_2343 (BlockEntityProvider): a block that makes a block entity for its position.
package net.minecraft;

public interface class_2343 {
    /** createBlockEntity */
    class_2586 method_10123(class_2338 pos, class_2680 state);
}
