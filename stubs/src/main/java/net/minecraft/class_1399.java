// Stand-in for Minecraft's class_1399 (RevengeGoal): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1399 {
    /** setGroupRevenge */
    public class_1399 method_6318(Class[] arg0) { return null; }
}
