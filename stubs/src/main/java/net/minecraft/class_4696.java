// Stand-in for Minecraft's class_4696 (RenderLayers): which render layer each block uses (solid unless set, as Fabric's BlockRenderLayerMap sets).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_4696 {
    private static final Map<class_2248, class_1921> BLOCKS = new HashMap<>();

    /** Stand-in helper: sets a block's layer (what Fabric's BlockRenderLayerMap does). */
    public static void standInPut(class_2248 block, class_1921 layer) {
        BLOCKS.put(block, layer);
    }

    /** getBlockLayer */
    public static class_1921 method_23679(class_2680 state) {
        return BLOCKS.getOrDefault(state.method_26204(), class_1921.method_23577());
    }

    /** getMovingBlockLayer */
    public static class_1921 method_29359(class_2680 state) {
        return method_23679(state);
    }

    /** getEntityBlockLayer */
    public static class_1921 method_23683(class_2680 state, boolean direct) {
        class_1921 layer = method_23679(state);
        return layer == class_1921.method_23583() ? class_1921.method_23580(class_2960.method_60656("textures/atlas/blocks.png"))
                : class_1921.method_23576(class_2960.method_60656("textures/atlas/blocks.png"));
    }
}
