// Stand-in for Minecraft's class_2802 (ChunkManager): answers which chunks are loaded.
package net.minecraft;

public abstract class class_2802 {
    /** isChunkLoaded */
    public abstract boolean method_12123(int x, int z);
}
