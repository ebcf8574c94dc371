// Stand-in for Minecraft's class_3966 (EntityHitResult): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3966 {
    /** getEntity */
    public class_1297 method_17782() { return null; }
}
