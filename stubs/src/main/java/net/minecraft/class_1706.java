// Stand-in for Minecraft's class_1706 (AnvilScreenHandler): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1706 {
    /** levelCost */
    public class_3915 field_7770;
}
