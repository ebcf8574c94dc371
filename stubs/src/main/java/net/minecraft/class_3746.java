// Stand-in for Minecraft's class_3746 (class_3746): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3746 {
    /** getTopPosition */
    public class_2338 method_8598(class_2902.class_2903 arg0, class_2338 arg1) { return null; }
}
