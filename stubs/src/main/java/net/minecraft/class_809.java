// Stand-in for Minecraft's class_809 (class_809): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_809 {
    /** getTransformation */
    public class_804 method_3503(class_811 arg0) { return null; }
}
