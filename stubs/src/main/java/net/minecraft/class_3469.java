// Stand-in for Minecraft's class_3469 (class_3469): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3469 {
    /** getStat */
    public int method_15025(class_3445 arg0) { return 0; }
}
