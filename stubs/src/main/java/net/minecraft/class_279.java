// Stand-in for Minecraft's class_279 (PostEffectProcessor): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_279 {
    /** render */
    public void method_1258(float arg0) { }
    /** setupDimensions */
    public void method_1259(int arg0, int arg1) { }
    /** getSecondaryTarget */
    public class_276 method_1264(String arg0) { return null; }
    /** setUniforms */
    public void method_57799(String arg0, float arg1) { }
}
