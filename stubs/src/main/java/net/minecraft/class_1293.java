// Stand-in for Minecraft's class_1293 (StatusEffectInstance): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1293 {
    /** equals */
    public boolean method_55654(class_6880 arg0) { return false; }
}
