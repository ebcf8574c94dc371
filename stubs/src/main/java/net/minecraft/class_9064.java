// Stand-in for Minecraft's class_9064 (EntityAttachmentType): a plain skeleton of the members the mod names.
package net.minecraft;

public enum class_9064 {
    field_47745;
}
