// Stand-in for Minecraft's class_5322 (SpawnLocating): finds a standing spot in a chunk.
package net.minecraft;

public class class_5322 {
    /** findServerSpawnPoint: the top of the chunk's first column that has a block, else null. */
    public static class_2338 method_29196(class_3218 world, class_1923 chunkPos) {
        for (int dx = 0; dx < 16; dx++)
            for (int dz = 0; dz < 16; dz++) {
                int x = chunkPos.method_8326() + dx, z = chunkPos.method_8328() + dz;
                int top = world.method_8624(class_2902.class_2903.field_13203, x, z);
                if (top > world.method_31607()) return new class_2338(x, top, z);
            }
        return null;
    }
}
