// Stand-in for Minecraft's class_243 (Vec3d): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_243 {
    /** z */
    public double field_1350;
    /** y */
    public double field_1351;
    /** x */
    public double field_1352;
    /** ZERO */
    public static final class_243 field_1353 = null;
    /** CODEC */
    public static final com.mojang.serialization.Codec field_38277 = null;
    /** add */
    public class_243 method_1019(class_243 arg0) { return null; }
    /** subtract */
    public class_243 method_1020(class_243 arg0) { return null; }
    /** multiply */
    public class_243 method_1021(double arg0) { return null; }
    /** distanceTo */
    public double method_1022(class_243 arg0) { return 0; }
    /** rotateY */
    public class_243 method_1024(float arg0) { return null; }
    /** squaredDistanceTo */
    public double method_1025(class_243 arg0) { return 0; }
    /** dotProduct */
    public double method_1026(class_243 arg0) { return 0; }
    /** lengthSquared */
    public double method_1027() { return 0; }
    /** normalize */
    public class_243 method_1029() { return null; }
    /** fromPolar */
    public static class_243 method_1030(float arg0, float arg1) { return null; }
    /** add */
    public class_243 method_1031(double arg0, double arg1, double arg2) { return null; }
    /** length */
    public double method_1033() { return 0; }
    /** multiply */
    public class_243 method_18805(double arg0, double arg1, double arg2) { return null; }
    /** isInRange */
    public boolean method_24802(class_2374 arg0, double arg1) { return false; }
    /** ofCenter */
    public static class_243 method_24953(class_2382 arg0) { return null; }
    /** of */
    public static class_243 method_24954(class_2382 arg0) { return null; }
    /** ofBottomCenter */
    public static class_243 method_24955(class_2382 arg0) { return null; }
    /** lerp */
    public class_243 method_35590(class_243 arg0, double arg1) { return null; }
    /** horizontalLength */
    public double method_37267() { return 0; }
}
