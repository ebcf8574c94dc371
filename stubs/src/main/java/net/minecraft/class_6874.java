// Stand-in for Minecraft's class_6874 (StructurePlacement): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_6874 {
    /** getLocatePos */
    public class_2338 method_41636(class_1923 arg0) { return null; }
    /** shouldGenerate */
    public boolean method_41639(class_7869 arg0, int arg1, int arg2) { return false; }
}
