// Stand-in for Minecraft's class_8934 (class_8934): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_8934 {
    /** getWorld */
    public class_1937 method_10997() { return null; }
    /** getPos */
    public class_2338 method_11016() { return null; }
}
