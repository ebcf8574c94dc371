// Stand-in for Minecraft's class_4076 (ChunkSectionPos): block to chunk-section coordinate maths.
package net.minecraft;

public class class_4076 {
    /** getSectionCoord */
    public static int method_18675(int coord) { return coord >> 4; }

    /** getSectionCoordFloored */
    public static int method_42615(double coord) { return class_3532.method_15357(coord) >> 4; }

    /** asLong: a section's coordinates packed as Minecraft packs them */
    public static long method_18685(int x, int y, int z) {
        return (((long) x & 0x3FFFFFL) << 42) | ((long) y & 0xFFFFFL) | (((long) z & 0x3FFFFFL) << 20);
    }
}
