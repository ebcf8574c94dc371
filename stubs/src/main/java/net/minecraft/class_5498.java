// Stand-in for Minecraft's class_5498 (class_5498): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_5498 {
    /** isFirstPerson */
    public boolean method_31034() { return false; }
}
