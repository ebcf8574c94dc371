// Stand-in for Minecraft's class_3885 (VillagerClothingFeatureRenderer): the villager clothing layer for one entity type's textures; draws nothing.
package net.minecraft;

public class class_3885<T extends class_1309 & class_3851, M extends class_583<T>> extends class_3887<T, M> {
    private final class_3300 resourceManager;
    /** entityType */
    private final String field_17148;

    public class_3885(class_3883<T, M> context, class_3300 resourceManager, String entityType) {
        super(context);
        this.resourceManager = resourceManager;
        this.field_17148 = entityType;
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle,
                            float limbDistance, float tickDelta, float animationProgress, float headYaw,
                            float headPitch) {
    }
}
