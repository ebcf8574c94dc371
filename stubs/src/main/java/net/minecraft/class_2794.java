// Stand-in for Minecraft's class_2794 (ChunkGenerator): the world's biome source; the stand-in generates no terrain and places no structures.
package net.minecraft;

import com.mojang.datafixers.util.Pair;

public class class_2794 {
    private final class_1966 biomeSource;

    public class_2794(class_1966 biomeSource) {
        this.biomeSource = biomeSource;
    }

    /** getBiomeSource */
    public class_1966 method_12098() { return biomeSource; }

    /**
     * locateStructure: the nearest start of one of the structures within the radius in chunks, or null. Starts are
     * looked up in the chunks the world has loaded with structure starts recorded (the stand-in generates none itself).
     */
    public Pair<class_2338, class_6880<class_3195>> method_12103(class_3218 world, class_6885<class_3195> structures, class_2338 center, int radius,
            boolean skipReferencedStructures) {
        int cx = center.method_10263() >> 4, cz = center.method_10260() >> 4;
        Pair<class_2338, class_6880<class_3195>> best = null;
        double bestDistance = Double.MAX_VALUE;
        class_3215 chunks = world.method_14178();
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                class_2791 chunk = chunks.standInLoadedChunk(cx + dx, cz + dz);
                if (chunk == null) continue;
                for (class_6880<class_3195> structure : structures) {
                    class_3449 start = chunk.method_12181(structure.comp_349());
                    if (start == null || !start.method_16657()) continue;
                    class_1923 pos = chunk.method_12004();
                    class_2338 at = new class_2338(pos.method_8326() + 8, 0, pos.method_8328() + 8);
                    double d = at.method_10262(new class_2338(center.method_10263(), 0, center.method_10260()));
                    if (d < bestDistance) {
                        bestDistance = d;
                        best = Pair.of(at, structure);
                    }
                }
            }
        }
        return best;
    }
}
