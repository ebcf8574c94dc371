// Stand-in for Minecraft's class_8839 (class_8839): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_8839 {
    /** hasPermissionLevel */
    public boolean method_9259(int arg0) { return false; }
}
