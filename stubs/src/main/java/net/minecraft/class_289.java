// Stand-in for Minecraft's class_289 (Tessellator): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_289 {
    /** getInstance */
    public static class_289 method_1348() { return null; }
    /** begin */
    public class_287 method_60827(class_293.class_5596 arg0, class_293 arg1) { return null; }
}
