// Stand-in for Minecraft's class_26 (class_26): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_26 {
    /** getOrCreate */
    public class_18 method_17924(class_18.class_8645 arg0, String arg1) { return null; }
}
