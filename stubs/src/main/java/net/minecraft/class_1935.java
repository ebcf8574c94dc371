// Stand-in for Minecraft's class_1935 (class_1935): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1935 {
    /** asItem */
    public class_1792 method_8389() { return null; }
}
