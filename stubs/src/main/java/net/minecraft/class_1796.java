// Stand-in for Minecraft's class_1796 (class_1796): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1796 {
    /** isCoolingDown */
    public boolean method_7904(class_1792 arg0) { return false; }
    /** set */
    public void method_7906(class_1792 arg0, int arg1) { }
}
