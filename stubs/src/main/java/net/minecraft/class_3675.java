// Stand-in for Minecraft's class_3675 (InputUtil): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3675 {

    /** InputUtil$Type */
    public enum class_307 {
        field_1668;
    }
}
