// Stand-in for Minecraft's class_1920 (BlockRenderView): a block view that knows where the sky is visible.
package net.minecraft;

public interface class_1920 extends class_1922 {
    /** isSkyVisible: no light-blocking data here, so true when the block and all above it in the column are air. */
    boolean method_8311(class_2338 pos);
}
