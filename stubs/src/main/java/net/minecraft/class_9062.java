// Stand-in for Minecraft's class_9062 (ItemActionResult): a plain skeleton of the members the mod names.
package net.minecraft;

public enum class_9062 {
    field_47732;
}
