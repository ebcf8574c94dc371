// Stand-in for Minecraft's class_2771 (SlabType): a plain skeleton of the members the mod names.
package net.minecraft;

public enum class_2771 {
    field_12679, field_12681;
}
