// Stand-in for Minecraft's class_2806 (ChunkStatus): how far a chunk is generated (all chunks here are full).
package net.minecraft;

public class class_2806 {
    /** STRUCTURE_STARTS */
    public static final class_2806 field_16423 = new class_2806("structure_starts");
    /** FULL */
    public static final class_2806 field_12803 = new class_2806("full");

    private final String id;

    private class_2806(String id) { this.id = id; }

    @Override
    public String toString() { return id; }
}
