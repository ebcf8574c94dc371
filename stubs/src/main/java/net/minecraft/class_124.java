// Stand-in for Minecraft's class_124 (Formatting): a plain skeleton of the members the mod names.
package net.minecraft;

public enum class_124 {
    field_1054, field_1063, field_1068, field_1080;
}
