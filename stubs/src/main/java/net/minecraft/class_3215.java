// Stand-in for Minecraft's class_3215 (ServerChunkManager): a server world's chunks, generator, noise and structure placement.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3215 extends class_2802 {
    private final class_3218 world;
    private final class_2794 generator;
    private final class_7138 noiseConfig;
    private final class_7869 placementCalculator;
    private final Map<Long, class_2791> chunks = new HashMap<>();

    public class_3215(class_3218 world, class_2794 generator, class_7138 noiseConfig, class_7869 placementCalculator) {
        this.world = world;
        this.generator = generator;
        this.noiseConfig = noiseConfig;
        this.placementCalculator = placementCalculator;
    }

    /** getChunkGenerator */
    public class_2794 method_12129() { return generator; }

    /** getNoiseConfig */
    public class_7138 method_41248() { return noiseConfig; }

    /** getStructurePlacementCalculator */
    public class_7869 method_46642() { return placementCalculator; }

    /** isChunkLoaded: every chunk of the stand-in world is held in memory */
    @Override
    public boolean method_12123(int x, int z) { return true; }

    /** Records a chunk object for its position (stand-in helper for the world's getChunk). */
    public void standInPutChunk(class_2791 chunk) { chunks.put(class_1923.method_8331(chunk.method_12004().field_9181, chunk.method_12004().field_9180), chunk); }

    /** The chunk object recorded at the position, or null (stand-in helper). */
    public class_2791 standInLoadedChunk(int x, int z) { return chunks.get(class_1923.method_8331(x, z)); }

    /** The world these chunks belong to (stand-in accessor). */
    public class_3218 standInWorld() { return world; }
}
