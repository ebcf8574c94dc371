// Stand-in for Minecraft's class_4538 (WorldView): read access to a world's blocks, biomes, dimension and heights.
package net.minecraft;

public interface class_4538 extends class_1920, class_1941 {
    /** getChunk */
    class_2791 method_22342(int chunkX, int chunkZ, class_2806 status);

    /** getChunk */
    default class_2791 method_22350(class_2338 pos) { return method_22342(pos.method_10263() >> 4, pos.method_10260() >> 4, class_2806.field_12803); }

    /** containsFluid: any block in the box holds a fluid. */
    default boolean method_22345(class_238 box) {
        int x0 = (int) Math.floor(box.field_1323), x1 = (int) Math.ceil(box.field_1320);
        int y0 = (int) Math.floor(box.field_1322), y1 = (int) Math.ceil(box.field_1325);
        int z0 = (int) Math.floor(box.field_1321), z1 = (int) Math.ceil(box.field_1324);
        for (int x = x0; x < x1; x++)
            for (int y = y0; y < y1; y++)
                for (int z = z0; z < z1; z++)
                    if (!method_8316(new class_2338(x, y, z)).method_15769()) return true;
        return false;
    }

    /** getBiome */
    class_6880<class_1959> method_23753(class_2338 pos);

    /** getRegistryManager */
    class_5455 method_30349();

    /** isChunkLoaded */
    boolean method_8393(int chunkX, int chunkZ);

    /** getDimension */
    class_2874 method_8597();

    /** getTopPosition */
    default class_2338 method_8598(class_2902.class_2903 heightmap, class_2338 pos) {
        return new class_2338(pos.method_10263(), method_8624(heightmap, pos.method_10263(), pos.method_10260()), pos.method_10260());
    }

    /** isClient */
    boolean method_8608();

    /** getTopY: one above the highest block of the column, or the bottom of the world when it is empty. */
    int method_8624(class_2902.class_2903 heightmap, int x, int z);
}
