// Stand-in for Minecraft's class_286 (BufferRenderer): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_286 {
    /** drawWithGlobalProgram */
    public static void method_43433(class_9801 arg0) { }
}
