// Stand-in for Minecraft's class_574 (IronGolemEntityModel): the iron golem model's part tree, posing its head.
package net.minecraft;

public class class_574<T extends class_1439> extends class_583<T> {
    private final class_630 root;
    /** head */
    private final class_630 field_3366;

    public class_574(class_630 root) {
        this.root = root;
        this.field_3366 = root.method_32086("head");
    }

    /** getPart */
    public class_630 method_32008() {
        return this.root;
    }

    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw,
                            float headPitch) {
        this.field_3366.field_3675 = headYaw * (float) (Math.PI / 180.0);
        this.field_3366.field_3654 = headPitch * (float) (Math.PI / 180.0);
    }
}
