// Stand-in for Minecraft's class_4081 (StatusEffectCategory): a plain skeleton of the members the mod names.
package net.minecraft;

public enum class_4081 {
    field_18271, field_18272;
}
