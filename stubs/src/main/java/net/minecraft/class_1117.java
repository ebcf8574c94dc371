// Stand-in for Minecraft's class_1117 (class_1117): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1117 {
    /** tick */
    public void method_16896() { }
}
