// Stand-in for Minecraft's class_4599 (BufferBuilderStorage): the shared vertex consumer providers.
package net.minecraft;

public class class_4599 {
    private final class_4597.class_4598 entityVertexConsumers = new class_4597.class_4598();
    private final class_4597.class_4598 effectVertexConsumers = new class_4597.class_4598();

    /** getEntityVertexConsumers */
    public class_4597.class_4598 method_23000() {
        return entityVertexConsumers;
    }

    /** getEffectVertexConsumers */
    public class_4597.class_4598 method_23003() {
        return effectVertexConsumers;
    }
}
