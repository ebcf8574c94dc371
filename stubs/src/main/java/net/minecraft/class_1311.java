// Stand-in for Minecraft's class_1311 (SpawnGroup): a plain skeleton of the members the mod names.
package net.minecraft;

public enum class_1311 {
    field_17715;
}
