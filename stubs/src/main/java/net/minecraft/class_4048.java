// Stand-in for Minecraft's class_4048 (EntityDimensions): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_4048 {
    /** scaled */
    public class_4048 method_19539(float arg0, float arg1) { return null; }
    /** getBoxAt */
    public class_238 method_30757(class_243 arg0) { return null; }
}
