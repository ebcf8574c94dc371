// Stand-in for Minecraft's class_3867 (Attachment): a plain skeleton of the members the mod names.
package net.minecraft;

public enum class_3867 {
    field_17098;
}
