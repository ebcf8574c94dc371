// Stand-in for Minecraft's class_4135 (PrioritizedGoal): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_4135 {
    /** getPriority */
    public int method_19057() { return 0; }
    /** getGoal */
    public class_1352 method_19058() { return null; }
}
