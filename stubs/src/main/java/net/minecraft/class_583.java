// Stand-in for Minecraft's class_583 (class_583): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_583 {
    /** setAngles */
    public void method_2819(class_1297 arg0, float arg1, float arg2, float arg3, float arg4, float arg5) { }
}
