// Stand-in for Minecraft's class_636 (class_636): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_636 {
    /** clickButton */
    public void method_2900(int arg0, int arg1) { }
}
