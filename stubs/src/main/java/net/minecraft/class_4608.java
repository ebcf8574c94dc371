// Stand-in for Minecraft's class_4608 (OverlayTexture): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_4608 {
    /** DEFAULT_UV */
    public static final int field_21444 = 0;
    /** getU */
    public static int method_23210(float arg0) { return 0; }
}
