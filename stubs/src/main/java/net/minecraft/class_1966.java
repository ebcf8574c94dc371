// Stand-in for Minecraft's class_1966 (BiomeSource): with no world generation, one biome everywhere.
package net.minecraft;

public class class_1966 implements class_6780 {
    private final class_6880<class_1959> biome;

    public class_1966(class_6880<class_1959> biome) {
        this.biome = biome;
    }

    @Override
    public class_6880<class_1959> method_38109(int x, int y, int z, class_6544.class_6552 noise) {
        return biome;
    }
}
