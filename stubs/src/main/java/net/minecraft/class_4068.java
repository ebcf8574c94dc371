// Stand-in for Minecraft's class_4068 (class_4068): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_4068 {
    /** render */
    public void method_25394(class_332 arg0, int arg1, int arg2, float arg3) { }
}
