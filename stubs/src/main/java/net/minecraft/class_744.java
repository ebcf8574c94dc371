// Stand-in for Minecraft's class_744 (Input): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_744 {
    /** sneaking */
    public boolean field_3903;
    /** jumping */
    public boolean field_3904;
    /** movementForward */
    public float field_3905;
    /** pressingRight */
    public boolean field_3906;
    /** movementSideways */
    public float field_3907;
    /** pressingLeft */
    public boolean field_3908;
    /** pressingBack */
    public boolean field_3909;
    /** pressingForward */
    public boolean field_3910;
    /** tick */
    public void method_3129(boolean arg0, float arg1) { }
}
