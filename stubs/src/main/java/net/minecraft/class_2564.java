// Stand-in for Minecraft's class_2564 (Texts): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2564 {
    /** setStyleIfAbsent */
    public static class_5250 method_10889(class_5250 arg0, class_2583 arg1) { return null; }
}
