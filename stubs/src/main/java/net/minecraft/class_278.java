// Stand-in for Minecraft's class_278 (class_278): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_278 {
    /** set */
    public void method_1249(float arg0, float arg1, float arg2) { }
    /** set */
    public void method_1251(float arg0) { }
    /** set */
    public void method_1255(float arg0, float arg1) { }
}
