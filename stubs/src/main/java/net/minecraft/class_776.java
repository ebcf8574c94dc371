// Stand-in for Minecraft's class_776 (BlockRenderManager): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_776 {
    /** getModel */
    public class_1087 method_3349(class_2680 arg0) { return null; }
    /** getModelRenderer */
    public class_778 method_3350() { return null; }
}
