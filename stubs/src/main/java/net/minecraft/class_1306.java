// Stand-in for Minecraft's class_1306 (Arm): a plain skeleton of the members the mod names.
package net.minecraft;

public enum class_1306 {
    field_6183;
}
