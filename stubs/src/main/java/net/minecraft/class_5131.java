// Stand-in for Minecraft's class_5131 (AttributeContainer): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_5131 {
    /** getValue */
    public double method_26852(class_6880 arg0) { return 0; }
    /** hasAttribute */
    public boolean method_45331(class_6880 arg0) { return false; }
}
