// Stand-in for Minecraft's class_3929 (HandledScreens): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3929 {
    /** register */
    public static void method_17542(class_3917 arg0, class_3929.class_3930 arg1) { }

    /** class_3929$class_3930 */
    public static class class_3930 {
    }
}
