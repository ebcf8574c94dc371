// Stand-in for Minecraft's class_4080 (class_4080): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_4080 {
    /** apply */
    public void method_18788(Object arg0, class_3300 arg1, class_3695 arg2) { }
}
