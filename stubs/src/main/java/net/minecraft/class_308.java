// Stand-in for Minecraft's class_308 (DiffuseLighting): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_308 {
    /** disableGuiDepthLighting */
    public static void method_24210() { }
    /** enableGuiDepthLighting */
    public static void method_24211() { }
}
