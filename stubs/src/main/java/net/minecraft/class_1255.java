// Stand-in for Minecraft's class_1255 (class_1255): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1255 {
    /** isOnThread */
    public boolean method_18854() { return false; }
}
