// Stand-in for Minecraft's class_3419 (SoundCategory): a plain skeleton of the members the mod names.
package net.minecraft;

public enum class_3419 {
    field_15245, field_15248, field_15250, field_15254, field_15256;
}
