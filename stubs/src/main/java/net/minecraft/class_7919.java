// Stand-in for Minecraft's class_7919 (Tooltip): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_7919 {
    /** wrapLines */
    public static java.util.List method_47406(class_310 arg0, class_2561 arg1) { return null; }
    /** of */
    public static class_7919 method_47407(class_2561 arg0) { return null; }
}
