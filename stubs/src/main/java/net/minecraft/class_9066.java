// Stand-in for Minecraft's class_9066 (class_9066): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_9066 {
    /** getPointNullable */
    public class_243 method_55675(class_9064 arg0, int arg1, float arg2) { return null; }
}
