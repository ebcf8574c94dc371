// Stand-in for Minecraft's class_1324 (EntityAttributeInstance): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1324 {
    /** setBaseValue */
    public void method_6192(double arg0) { }
}
