// Stand-in for Minecraft's class_1282 (DamageSource): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1282 {
    /** isIn */
    public boolean method_48789(class_6862 arg0) { return false; }
    /** getName */
    public String method_5525() { return null; }
    /** getAttacker */
    public class_1297 method_5529() { return null; }
}
