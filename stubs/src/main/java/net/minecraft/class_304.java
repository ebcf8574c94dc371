// Stand-in for Minecraft's class_304 (KeyBinding): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_304 {
    /** matchesKey */
    public boolean method_1417(int arg0, int arg1) { return false; }
    /** updatePressedStates */
    public static void method_1424() { }
    /** isPressed */
    public boolean method_1434() { return false; }
    /** wasPressed */
    public boolean method_1436() { return false; }
    /** unpressAll */
    public static void method_1437() { }
    /** getBoundKeyLocalizedText */
    public class_2561 method_16007() { return null; }
}
