// Stand-in for Minecraft's class_7833 (RotationAxis): makes quaternions that rotate about one axis.
package net.minecraft;

import org.joml.Quaternionf;

@FunctionalInterface
public interface class_7833 {
    /** POSITIVE_X */
    class_7833 field_40714 = rad -> new Quaternionf().rotationX(rad);
    /** POSITIVE_Y */
    class_7833 field_40716 = rad -> new Quaternionf().rotationY(rad);
    /** POSITIVE_Z */
    class_7833 field_40718 = rad -> new Quaternionf().rotationZ(rad);
    /** NEGATIVE_X */
    class_7833 field_40713 = rad -> new Quaternionf().rotationX(-rad);
    /** NEGATIVE_Y */
    class_7833 field_40715 = rad -> new Quaternionf().rotationY(-rad);
    /** NEGATIVE_Z */
    class_7833 field_40717 = rad -> new Quaternionf().rotationZ(-rad);

    /** rotation (radians) */
    Quaternionf rotation(float rad);

    /** rotationDegrees */
    default Quaternionf rotationDegrees(float deg) { return rotation(deg * (float) (Math.PI / 180.0)); }
}
