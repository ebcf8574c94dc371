// Stand-in for Minecraft's class_3883 (class_3883): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3883 {
    /** getTexture */
    public class_2960 method_3931(class_1297 arg0) { return null; }
    /** getModel */
    public class_583 method_4038() { return null; }
}
