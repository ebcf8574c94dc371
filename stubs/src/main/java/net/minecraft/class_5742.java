// Stand-in for Minecraft's class_5742 (BiomeCoords): biomes are kept per 4 blocks.
package net.minecraft;

public class class_5742 {
    /** fromBlock */
    public static int method_33100(int blockCoord) {
        return blockCoord >> 2;
    }
}
