// Stand-in for Minecraft's class_7869 (StructurePlacementCalculator): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_7869 {
    /** getPlacements */
    public java.util.List method_46708(class_6880 arg0) { return null; }
}
