// Stand-in for Minecraft's class_9279 (NbtComponent): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_9279 {
    /** contains */
    public boolean method_57450(String arg0) { return false; }
}
