// Stand-in for Minecraft's class_3262 (class_3262): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3262 {
    /** open */
    public class_7367 method_14405(class_3264 arg0, class_2960 arg1) { return null; }
}
