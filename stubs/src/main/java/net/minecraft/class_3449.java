// Stand-in for Minecraft's class_3449 (StructureStart): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3449 {
    /** getChildren */
    public java.util.List method_14963() { return null; }
    /** getBoundingBox */
    public class_3341 method_14969() { return null; }
    /** hasChildren */
    public boolean method_16657() { return false; }
}
