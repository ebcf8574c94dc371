// Stand-in for Minecraft's class_6780 (class_6780): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_6780 {
    /** getBiome */
    public class_6880 method_38109(int arg0, int arg1, int arg2, class_6544.class_6552 arg3) { return null; }
}
