// Stand-in for Minecraft's class_7138 (class_7138): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_7138 {
    /** getMultiNoiseSampler */
    public class_6544.class_6552 method_42371() { return null; }
}
