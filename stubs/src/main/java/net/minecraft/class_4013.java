// Stand-in for Minecraft's class_4013 (class_4013): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_4013 {
    /** reload */
    public void method_14491(class_3300 arg0) { }
}
