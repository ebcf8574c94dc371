// Stand-in for Minecraft's class_2382 (class_2382): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2382 {
    /** getZ */
    public int method_10260() { return 0; }
    /** getSquaredDistance */
    public double method_10262(class_2382 arg0) { return 0; }
    /** getX */
    public int method_10263() { return 0; }
    /** getY */
    public int method_10264() { return 0; }
    /** toShortString */
    public String method_23854() { return null; }
}
