// Stand-in for Minecraft's class_4587 (MatrixStack): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_4587 {
    /** push */
    public void method_22903() { }
    /** translate */
    public void method_22904(double arg0, double arg1, double arg2) { }
    /** scale */
    public void method_22905(float arg0, float arg1, float arg2) { }
    /** multiply */
    public void method_22907(org.joml.Quaternionf arg0) { }
    /** pop */
    public void method_22909() { }
    /** peek */
    public class_4587.class_4665 method_23760() { return null; }
    /** translate */
    public void method_46416(float arg0, float arg1, float arg2) { }

    /** class_4587$class_4665 */
    public static class class_4665 {
        /** getPositionMatrix */
        public org.joml.Matrix4f method_23761() { return null; }
    }
}
