// Stand-in for Minecraft's class_265 (VoxelShape): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_265 {
    /** getBoundingBoxes */
    public java.util.List method_1090() { return null; }
    /** getMax */
    public double method_1105(class_2350.class_2351 arg0) { return 0; }
    /** getBoundingBox */
    public class_238 method_1107() { return null; }
    /** isEmpty */
    public boolean method_1110() { return false; }
}
