// Stand-in for Minecraft's class_918 (ItemRenderer): item model lookup (empty models) and item drawing (nothing is drawn).
package net.minecraft;

public class class_918 {
    /** getModel */
    public class_1087 method_4019(class_1799 stack, class_1937 world, class_1309 entity, int seed) {
        return class_1087.EMPTY;
    }

    /** renderItem */
    public void method_23179(class_1799 stack, class_811 renderMode, boolean leftHanded, class_4587 matrices,
                             class_4597 vertexConsumers, int light, int overlay, class_1087 model) {
    }

    /** renderItem */
    public void method_23178(class_1799 stack, class_811 transformationMode, int light, int overlay,
                             class_4587 matrices, class_4597 vertexConsumers, class_1937 world, int seed) {
    }
}
