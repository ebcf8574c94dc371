// Stand-in for Minecraft's class_5912 (class_5912): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_5912 {
    /** getResource */
    public java.util.Optional method_14486(class_2960 arg0) { return null; }
}
