// Stand-in for Minecraft's class_778 (BlockModelRenderer): would tesselate a block model; there are no faces to emit here.
package net.minecraft;

public class class_778 {
    private final class_324 colors;

    public class_778(class_324 colors) {
        this.colors = colors;
    }

    /** render: emits each quad of the model (the empty models here have none). */
    public void method_3374(class_1920 world, class_1087 model, class_2680 state, class_2338 pos, class_4587 matrices,
                            class_4588 vertexConsumer, boolean cull, class_5819 random, long seed, int overlay) {
        for (class_2350 face : class_2350.values()) {
            random.method_43052(seed);
            for (class_777 quad : model.method_4707(state, face, random)) {
                vertexConsumer.method_22919(matrices.method_23760(), quad, 1.0F, 1.0F, 1.0F, 1.0F, class_765.field_32767, overlay);
            }
        }
    }
}
