// Stand-in for Minecraft's class_6833 (StructurePresence): a plain skeleton of the members the mod names.
package net.minecraft;

public enum class_6833 {
    field_36240;
}
