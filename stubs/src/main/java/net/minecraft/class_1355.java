// Stand-in for Minecraft's class_1355 (GoalSelector): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1355 {
    /** getGoals */
    public java.util.Set method_35115() { return null; }
    /** add */
    public void method_6277(int arg0, class_1352 arg1) { }
    /** remove */
    public void method_6280(class_1352 arg0) { }
}
