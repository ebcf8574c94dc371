// Stand-in for Minecraft's class_2580 (BlockEntityTicker): ticks a block entity.
package net.minecraft;

@FunctionalInterface
public interface class_2580<T extends class_2586> {
    /** tick */
    void method_16896(class_1937 world, class_2338 pos, class_2680 state, T blockEntity);
}
