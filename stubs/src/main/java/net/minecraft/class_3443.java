// Stand-in for Minecraft's class_3443 (StructurePiece): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3443 {
    /** getBoundingBox */
    public class_3341 method_14935() { return null; }
}
