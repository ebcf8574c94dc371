// Stand-in for Minecraft's class_1959 (Biome): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1959 {
    /** NETWORK_CODEC */
    public static final com.mojang.serialization.Codec field_26633 = null;
    /** getFogColor */
    public int method_24376() { return 0; }
    /** getEffects */
    public class_4763 method_24377() { return null; }
    /** hasPrecipitation */
    public boolean method_48163() { return false; }
    /** getSkyColor */
    public int method_8697() { return 0; }
    /** getGrassColorAt */
    public int method_8711(double arg0, double arg1) { return 0; }
    /** getTemperature */
    public float method_8712() { return 0; }
}
