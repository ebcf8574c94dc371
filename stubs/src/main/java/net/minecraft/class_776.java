// Stand-in for Minecraft's class_776 (BlockRenderManager): the block model lookup (empty models) and the model renderer.
package net.minecraft;

public class class_776 {
    private final class_778 blockModelRenderer = new class_778(new class_324());

    /** getModel */
    public class_1087 method_3349(class_2680 state) {
        return class_1087.EMPTY;
    }

    /** getModelRenderer */
    public class_778 method_3350() {
        return blockModelRenderer;
    }
}
