// Stand-in for Minecraft's class_481 (CreativeInventoryScreen): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_481 {
    /** isInventoryTabSelected */
    public boolean method_47424() { return false; }
}
