// Stand-in for Minecraft's class_1923 (ChunkPos): a chunk's x and z.
package net.minecraft;

public class class_1923 {
    /** z */
    public final int field_9180;
    /** x */
    public final int field_9181;

    public class_1923(int x, int z) {
        this.field_9181 = x;
        this.field_9180 = z;
    }

    public class_1923(class_2338 pos) {
        this(pos.method_10263() >> 4, pos.method_10260() >> 4);
    }

    /** toLong */
    public static long method_8331(int x, int z) { return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32; }

    /** toLong */
    public long method_8324() { return method_8331(field_9181, field_9180); }

    /** toLong */
    public static long method_37232(class_2338 pos) { return method_8331(pos.method_10263() >> 4, pos.method_10260() >> 4); }

    /** getStartX */
    public int method_8326() { return field_9181 << 4; }

    /** getEndX */
    public int method_8327() { return (field_9181 << 4) + 15; }

    /** getStartZ */
    public int method_8328() { return field_9180 << 4; }

    /** getEndZ */
    public int method_8329() { return (field_9180 << 4) + 15; }

    @Override
    public boolean equals(Object o) { return this == o || (o instanceof class_1923 c && c.field_9181 == field_9181 && c.field_9180 == field_9180); }

    /**
     * Hashes the packed long from method_8324, unlike the game's ChunkPos, which mixes x and z
     * with its own arithmetic; equal positions still hash alike.
     */
    @Override
    public int hashCode() { return Long.hashCode(method_8324()); }

    @Override
    public String toString() { return "[" + field_9181 + ", " + field_9180 + "]"; }
}
