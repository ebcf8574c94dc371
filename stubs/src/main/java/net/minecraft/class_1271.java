// Stand-in for Minecraft's class_1271 (TypedActionResult): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1271 {
    /** success */
    public static class_1271 method_22427(Object arg0) { return null; }
    /** pass */
    public static class_1271 method_22430(Object arg0) { return null; }
    /** fail */
    public static class_1271 method_22431(Object arg0) { return null; }
}
