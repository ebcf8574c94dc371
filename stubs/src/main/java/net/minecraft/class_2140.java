// Stand-in for Minecraft's class_2140 (class_2140): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2140 {
    /** trigger */
    public void method_9146(class_3222 arg0, class_3988 arg1, class_1799 arg2) { }
}
