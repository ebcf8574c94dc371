// Stand-in for Minecraft's class_2580 (class_2580): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2580 {
    /** tick */
    public void method_16896(class_1937 arg0, class_2338 arg1, class_2680 arg2, class_2580 arg3) { }
}
