// Stand-in for Minecraft's class_630 (ModelPart): a named tree of model parts with their pose angles; nothing is drawn.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;

public class class_630 {
    /** pivotX */
    public float field_3657;
    /** pivotY */
    public float field_3656;
    /** pivotZ */
    public float field_3655;
    /** pitch */
    public float field_3654;
    /** yaw */
    public float field_3675;
    /** roll */
    public float field_3674;
    /** xScale */
    public float field_37938 = 1.0F;
    /** yScale */
    public float field_37939 = 1.0F;
    /** zScale */
    public float field_37940 = 1.0F;
    /** visible */
    public boolean field_3665 = true;
    /** hidden */
    public boolean field_38456;
    private final Map<String, class_630> children;

    public class_630(java.util.List<?> cuboids, Map<String, class_630> children) {
        this.children = new LinkedHashMap<>(children);
    }

    /** A part tree from a nested spec: each entry is a child name and its own children (stand-in helper). */
    public static class_630 standInTree(Map<String, ?> spec) {
        Map<String, class_630> children = new LinkedHashMap<>();
        for (Map.Entry<String, ?> entry : spec.entrySet()) {
            @SuppressWarnings("unchecked")
            Map<String, ?> sub = entry.getValue() instanceof Map<?, ?> m ? (Map<String, ?>) m : Map.of();
            children.put(entry.getKey(), standInTree(sub));
        }
        return new class_630(java.util.List.of(), children);
    }

    /** hasChild */
    public boolean method_41919(String child) {
        return this.children.containsKey(child);
    }

    /** getChild */
    public class_630 method_32086(String name) {
        class_630 part = this.children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    /** traverse: this part, then every descendant. */
    public Stream<class_630> method_32088() {
        return Stream.concat(Stream.of(this), this.children.values().stream().flatMap(class_630::method_32088));
    }

    /** setPivot */
    public void method_2851(float x, float y, float z) {
        this.field_3657 = x;
        this.field_3656 = y;
        this.field_3655 = z;
    }

    /** setAngles */
    public void method_33425(float pitch, float yaw, float roll) {
        this.field_3654 = pitch;
        this.field_3675 = yaw;
        this.field_3674 = roll;
    }

    /** rotate: moves the matrices to this part's pivot and angles. */
    public void method_22703(class_4587 matrices) {
        matrices.method_46416(this.field_3657 / 16.0F, this.field_3656 / 16.0F, this.field_3655 / 16.0F);
        if (this.field_3654 != 0.0F || this.field_3675 != 0.0F || this.field_3674 != 0.0F) {
            matrices.method_22907(new org.joml.Quaternionf().rotationZYX(this.field_3674, this.field_3675, this.field_3654));
        }
        if (this.field_37938 != 1.0F || this.field_37939 != 1.0F || this.field_37940 != 1.0F) {
            matrices.method_22905(this.field_37938, this.field_37939, this.field_37940);
        }
    }

    /** render: nothing is drawn. */
    public void method_22699(class_4587 matrices, class_4588 vertices, int light, int overlay) {
    }

    /** render: nothing is drawn. */
    public void method_22698(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
    }
}
