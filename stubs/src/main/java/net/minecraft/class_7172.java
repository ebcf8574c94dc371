// Stand-in for Minecraft's class_7172 (class_7172): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_7172 {
    /** getValue */
    public Object method_41753() { return null; }
}
