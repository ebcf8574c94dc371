// Stand-in for Minecraft's class_742 (class_742): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_742 {
    /** clientWorld */
    public class_638 field_17892;
}
