// Stand-in for Minecraft's class_5138 (class_5138): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_5138 {
    /** getStructurePresence */
    public class_6833 method_39783(class_1923 arg0, class_3195 arg1, class_6874 arg2, boolean arg3) { return null; }
}
