// Stand-in for Minecraft's class_1275 (class_1275): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1275 {
    /** getDisplayName */
    public class_2561 method_5476() { return null; }
    /** getName */
    public class_2561 method_5477() { return null; }
}
