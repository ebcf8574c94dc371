// Stand-in for Minecraft's class_3499 (StructureTemplate): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3499 {
    /** place */
    public boolean method_15172(class_5425 arg0, class_2338 arg1, class_2338 arg2, class_3492 arg3, class_5819 arg4, int arg5) { return false; }
    /** getEntity */
    public java.util.Optional method_17916(class_5425 arg0, class_2487 arg1) { return null; }
}
