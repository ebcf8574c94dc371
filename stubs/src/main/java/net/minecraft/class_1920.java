// Stand-in for Minecraft's class_1920 (BlockRenderView): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_1920 {
    /** isSkyVisible */
    default boolean method_8311(class_2338 arg0) { return false; }
}
