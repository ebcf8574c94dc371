// Stand-in for Minecraft's class_5636 (CameraSubmersionType): a plain skeleton of the members the mod names.
package net.minecraft;

public enum class_5636 {
    field_27888;
}
