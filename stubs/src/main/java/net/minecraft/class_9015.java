// Stand-in for Minecraft's class_9015 (class_9015): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_9015 {
    /** getDisplayName */
    public class_2561 method_5476() { return null; }
    /** getNameForScoreboard */
    public String method_5820() { return null; }
}
