// Stand-in for Minecraft's class_3908 (class_3908): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3908 {
    /** getDisplayName */
    public class_2561 method_5476() { return null; }
}
