// Stand-in for Minecraft's class_2464 (BlockRenderType): a plain skeleton of the members the mod names.
package net.minecraft;

public enum class_2464 {
    field_11458;
}
