// Stand-in for Minecraft's class_765 (LightmapTextureManager): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_765 {
    /** pack */
    public static int method_23687(int arg0, int arg1) { return 0; }
    /** update */
    public void method_3313(float arg0) { }
    /** disable */
    public void method_3315() { }
    /** enable */
    public void method_3316() { }
}
