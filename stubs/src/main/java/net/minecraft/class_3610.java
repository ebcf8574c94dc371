// Stand-in for Minecraft's class_3610 (class_3610): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3610 {
    /** getLevel */
    public int method_15761() { return 0; }
    /** isEmpty */
    public boolean method_15769() { return false; }
    /** isStill */
    public boolean method_15771() { return false; }
}
