// Stand-in for Minecraft's class_5568 (class_5568): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_5568 {
    /** getBlockPos */
    public class_2338 method_24515() { return null; }
    /** shouldSave */
    public boolean method_31746() { return false; }
    /** getId */
    public int method_5628() { return 0; }
    /** getUuid */
    public java.util.UUID method_5667() { return null; }
    /** getBoundingBox */
    public class_238 method_5829() { return null; }
}
