// Stand-in for Minecraft's class_3803 (GrindstoneScreenHandler): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3803 {
    /** getOutputStack */
    public class_1799 method_58070(class_1799 arg0, class_1799 arg1) { return null; }
}
