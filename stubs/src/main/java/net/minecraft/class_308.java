// Stand-in for Minecraft's class_308 (DiffuseLighting): GUI/world light directions; nothing to set without GL.
package net.minecraft;

public class class_308 {
    /** enableGuiDepthLighting */
    public static void method_24211() {
    }

    /** disableGuiDepthLighting */
    public static void method_24210() {
    }
}
