// Stand-in for Minecraft's class_490 (InventoryScreen): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_490 {
    /** drawEntity */
    public static void method_48472(class_332 arg0, float arg1, float arg2, float arg3, org.joml.Vector3f arg4, org.joml.Quaternionf arg5, org.joml.Quaternionf arg6, class_1309 arg7) { }
}
