// Stand-in for Minecraft's class_259 (VoxelShapes): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_259 {
    /** matchesAnywhere */
    public static boolean method_1074(class_265 arg0, class_265 arg1, class_247 arg2) { return false; }
    /** cuboid */
    public static class_265 method_1078(class_238 arg0) { return null; }
}
