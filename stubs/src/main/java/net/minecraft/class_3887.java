// Stand-in for Minecraft's class_3887 (FeatureRenderer): an extra layer drawn over an entity model (nothing is drawn here).
package net.minecraft;

public abstract class class_3887<T extends class_1297, M extends class_583<T>> {
    private final class_3883<T, M> context;

    public class_3887(class_3883<T, M> context) {
        this.context = context;
    }

    /** getContextModel */
    public M method_17165() {
        return this.context.method_4038();
    }

    /** getTexture */
    protected class_2960 method_23194(T entity) {
        return this.context.method_3931(entity);
    }

    /** render */
    public abstract void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, T entity,
                                     float limbAngle, float limbDistance, float tickDelta, float animationProgress,
                                     float headYaw, float headPitch);
}
