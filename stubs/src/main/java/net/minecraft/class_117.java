// Stand-in for Minecraft's class_117 (class_117): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_117 {
    /** getType */
    public class_5339 method_29321() { return null; }
}
