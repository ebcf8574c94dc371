// Stand-in for Minecraft's class_2756 (DoubleBlockHalf): a plain skeleton of the members the mod names.
package net.minecraft;

public enum class_2756 {
    field_12607;
}
