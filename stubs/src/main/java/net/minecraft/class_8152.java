// Stand-in for Minecraft's class_8152 (class_8152): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_8152 {
    /** getTarget */
    public class_1309 method_5968() { return null; }
}
