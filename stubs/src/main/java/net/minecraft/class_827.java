// Stand-in for Minecraft's class_827 (BlockEntityRenderer): draws a block entity (renderers here draw nothing).
package net.minecraft;

public interface class_827<T extends class_2586> {
    /** render */
    void method_3569(T entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay);

    /** rendersOutsideBoundingBox */
    default boolean method_3563(T blockEntity) {
        return false;
    }

    /** getRenderDistance */
    default int method_33893() {
        return 64;
    }

    /** isInRenderDistance */
    default boolean method_33892(T blockEntity, class_243 pos) {
        return class_243.method_24953(blockEntity.method_11016()).method_24802(pos, method_33893());
    }
}
