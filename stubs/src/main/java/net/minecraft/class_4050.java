// Stand-in for Minecraft's class_4050 (EntityPose): a plain skeleton of the members the mod names.
package net.minecraft;

public enum class_4050 {
    field_18076;
}
