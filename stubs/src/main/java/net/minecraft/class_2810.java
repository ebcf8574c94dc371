// Stand-in for Minecraft's class_2810 (class_2810): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2810 {
    /** getStructureStart */
    public class_3449 method_12181(class_3195 arg0) { return null; }
}
