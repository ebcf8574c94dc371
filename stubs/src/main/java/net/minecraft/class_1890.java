// Stand-in for Minecraft's class_1890 (EnchantmentHelper): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1890 {
    /** apply */
    public static class_9304 method_57531(class_1799 arg0, java.util.function.Consumer arg1) { return null; }
    /** onTargetDamaged */
    public static void method_60107(class_3218 arg0, class_1297 arg1, class_1282 arg2) { }
}
