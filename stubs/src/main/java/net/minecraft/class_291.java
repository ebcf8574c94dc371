// Stand-in for Minecraft's class_291 (VertexBuffer): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_291 {
    /** upload */
    public void method_1352(class_9801 arg0) { }
    /** bind */
    public void method_1353() { }
    /** unbind */
    public static void method_1354() { }
    /** draw */
    public void method_34427(org.joml.Matrix4f arg0, org.joml.Matrix4f arg1, class_5944 arg2) { }

    /** VertexBuffer$Usage */
    public enum class_8555 {
        field_44793;
    }
}
