// Stand-in for Minecraft's class_283 (PostEffectPass): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_283 {
    /** setProjectionMatrix */
    public void method_1291(org.joml.Matrix4f arg0) { }
    /** addAuxTarget */
    public void method_1292(String arg0, java.util.function.IntSupplier arg1, int arg2, int arg3) { }
    /** render */
    public void method_1293(float arg0) { }
    /** getProgram */
    public class_280 method_1295() { return null; }
}
