// Stand-in for Minecraft's class_9274 (AttributeModifierSlot): a plain skeleton of the members the mod names.
package net.minecraft;

public enum class_9274 {
    ;
}
