// Stand-in for Minecraft's class_3264 (ResourceType): a plain skeleton of the members the mod names.
package net.minecraft;

public enum class_3264 {
    field_14188, field_14190;
}
