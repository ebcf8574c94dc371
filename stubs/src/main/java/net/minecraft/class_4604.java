// Stand-in for Minecraft's class_4604 (Frustum): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_4604 {
    /** isVisible */
    public boolean method_23093(class_238 arg0) { return false; }
}
