// Stand-in for Minecraft's class_1102 (class_1102): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1102 {
    /** relative */
    public boolean field_18936;
    /** x */
    public double field_5439;
    /** attenuationType */
    public class_1113.class_1114 field_5440;
    /** volume */
    public float field_5442;
    /** repeat */
    public boolean field_5446;
    /** z */
    public double field_5449;
    /** y */
    public double field_5450;
    /** repeatDelay */
    public int field_5451;
}
