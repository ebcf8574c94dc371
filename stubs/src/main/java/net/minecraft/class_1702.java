// Stand-in for Minecraft's class_1702 (class_1702): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1702 {
    /** setFoodLevel */
    public void method_7580(int arg0) { }
    /** setSaturationLevel */
    public void method_7581(float arg0) { }
}
