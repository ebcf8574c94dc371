// Stand-in for Minecraft's class_4599 (class_4599): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_4599 {
    /** getEntityVertexConsumers */
    public class_4597.class_4598 method_23000() { return null; }
}
