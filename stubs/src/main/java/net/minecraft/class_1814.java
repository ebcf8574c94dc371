// Stand-in for Minecraft's class_1814 (Rarity): a plain skeleton of the members the mod names.
package net.minecraft;

public enum class_1814 {
    field_8907;
    /** getFormatting */
    public class_124 method_58413() { return null; }
}
