// Stand-in for Minecraft's class_2738 (BlockFace): a plain skeleton of the members the mod names.
package net.minecraft;

public enum class_2738 {
    field_12475;
}
