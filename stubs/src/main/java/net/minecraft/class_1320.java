// Stand-in for Minecraft's class_1320 (EntityAttribute): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1320 {
    /** getTranslationKey */
    public String method_26830() { return null; }
    /** getFormatting */
    public class_124 method_60494(boolean arg0) { return null; }
}
