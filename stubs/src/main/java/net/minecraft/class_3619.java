// Stand-in for Minecraft's class_3619 (PistonBehavior): a plain skeleton of the members the mod names.
package net.minecraft;

public enum class_3619 {
    field_15971;
}
