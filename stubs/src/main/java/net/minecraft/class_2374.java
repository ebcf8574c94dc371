// Stand-in for Minecraft's class_2374 (class_2374): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2374 {
    /** getY */
    public double method_10214() { return 0; }
    /** getZ */
    public double method_10215() { return 0; }
    /** getX */
    public double method_10216() { return 0; }
}
