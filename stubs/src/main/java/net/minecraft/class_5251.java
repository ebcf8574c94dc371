// Stand-in for Minecraft's class_5251 (TextColor): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_5251 {
    /** CODEC */
    public static final com.mojang.serialization.Codec field_39242 = null;
    /** getRgb */
    public int method_27716() { return 0; }
    /** fromRgb */
    public static class_5251 method_27717(int arg0) { return null; }
}
