// Stand-in for Minecraft's class_2760 (BlockHalf): a plain skeleton of the members the mod names.
package net.minecraft;

public enum class_2760 {
    field_12617, field_12619;
}
