// Stand-in for Minecraft's class_1291 (StatusEffect): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1291 {
    /** canApplyUpdateEffect */
    public boolean method_5552(int arg0, int arg1) { return false; }
    /** addAttributeModifier */
    public class_1291 method_5566(class_6880 arg0, class_2960 arg1, double arg2, class_1322.class_1323 arg3) { return null; }
    /** applyUpdateEffect */
    public boolean method_5572(class_1309 arg0, int arg1) { return false; }
}
