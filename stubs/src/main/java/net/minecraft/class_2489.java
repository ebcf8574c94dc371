// Stand-in for Minecraft's class_2489 (NbtDouble): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2489 {
    /** of */
    public static class_2489 method_23241(double arg0) { return null; }
}
