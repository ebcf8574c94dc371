// Stand-in for Minecraft's class_286 (BufferRenderer): would draw a built buffer; here it only closes it.
package net.minecraft;

public class class_286 {
    /** drawWithGlobalProgram */
    public static void method_43433(class_9801 buffer) {
        buffer.close();
    }

    /** reset */
    public static void method_43437() {
    }
}
