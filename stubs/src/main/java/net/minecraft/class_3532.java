// Stand-in for Minecraft's class_3532 (MathHelper): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3532 {
    /** clamp */
    public static int method_15340(int arg0, int arg1, int arg2) { return 0; }
    /** stepTowards */
    public static float method_15348(float arg0, float arg1, float arg2) { return 0; }
    /** atan2 */
    public static double method_15349(double arg0, double arg1) { return 0; }
    /** clamp */
    public static double method_15350(double arg0, double arg1, double arg2) { return 0; }
    /** angleBetween */
    public static float method_15356(float arg0, float arg1) { return 0; }
    /** floor */
    public static int method_15357(double arg0) { return 0; }
    /** cos */
    public static float method_15362(float arg0) { return 0; }
    /** clamp */
    public static float method_15363(float arg0, float arg1, float arg2) { return 0; }
    /** hsvToRgb */
    public static int method_15369(float arg0, float arg1, float arg2) { return 0; }
    /** hashCode */
    public static long method_15371(int arg0, int arg1, int arg2) { return (long) 0; }
    /** sin */
    public static float method_15374(float arg0) { return 0; }
    /** floor */
    public static int method_15375(float arg0) { return 0; }
    /** ceil */
    public static int method_15384(double arg0) { return 0; }
    /** ceil */
    public static int method_15386(float arg0) { return 0; }
    /** stepUnwrappedAngleTowards */
    public static float method_15388(float arg0, float arg1, float arg2) { return 0; }
    /** wrapDegrees */
    public static float method_15393(float arg0) { return 0; }
    /** lerp */
    public static double method_16436(double arg0, double arg1, double arg2) { return 0; }
    /** lerp */
    public static float method_16439(float arg0, float arg1, float arg2) { return 0; }
    /** lerpAngleDegrees */
    public static float method_17821(float arg0, float arg1, float arg2) { return 0; }
    /** square */
    public static float method_27285(float arg0) { return 0; }
}
