// Stand-in for Minecraft's class_6780 (BiomeSupplier): the biome at a position in biome coordinates.
package net.minecraft;

@FunctionalInterface
public interface class_6780 {
    /** getBiome */
    class_6880<class_1959> method_38109(int x, int y, int z, class_6544.class_6552 noise);
}
