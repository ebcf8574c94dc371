// Stand-in for Minecraft's class_9066 (EntityAttachments): an entity's attachment points, worked out from its size.
package net.minecraft;

public class class_9066 {
    private final float width;
    private final float height;
    private final float eyeHeight;

    /** Points for an entity of this size: the name tag sits on top. */
    public class_9066(float width, float height, float eyeHeight) {
        this.width = width;
        this.height = height;
        this.eyeHeight = eyeHeight;
    }

    /** getPointNullable: the point relative to the entity's feet, turned by the body yaw. */
    public class_243 method_55675(class_9064 type, int index, float yaw) {
        if (index != 0) return null;
        class_243 point = switch (type) {
            case field_47745 -> new class_243(0.0, height, 0.0);
        };
        double r = -yaw * (Math.PI / 180.0);
        double cos = Math.cos(r), sin = Math.sin(r);
        return new class_243(point.field_1352 * cos + point.field_1350 * sin, point.field_1351,
                point.field_1350 * cos - point.field_1352 * sin);
    }
}
