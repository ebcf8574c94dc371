// Stand-in for Minecraft's class_3745 (class_3745): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3745 {
    /** getTarget */
    public class_1309 method_5968() { return null; }
}
