// Stand-in for Minecraft's class_2806 (ChunkStatus): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2806 {
    public static final class_2806 field_16423 = null;
}
