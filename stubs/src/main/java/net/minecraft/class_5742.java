// Stand-in for Minecraft's class_5742 (BiomeCoords): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_5742 {
    /** fromBlock */
    public static int method_33100(int arg0) { return 0; }
}
