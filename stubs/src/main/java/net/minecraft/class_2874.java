// Stand-in for Minecraft's class_2874 (DimensionType): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2874 {
    /** getSkyAngle */
    public float method_28528(long arg0) { return 0; }
    /** hasFixedTime */
    public boolean method_29960() { return false; }
}
