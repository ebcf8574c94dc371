// Stand-in for Minecraft's class_1941 (class_1941): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1941 {
    /** isSpaceEmpty */
    public boolean method_17892(class_1297 arg0) { return false; }
    /** isSpaceEmpty */
    public boolean method_18026(class_238 arg0) { return false; }
}
