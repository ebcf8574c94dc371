// Stand-in for Minecraft's class_1936 (WorldAccess): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_1936 {
    /** emitGameEvent */
    default void method_33596(class_1297 arg0, class_6880 arg1, class_2338 arg2) { }
    /** playSound */
    default void method_8396(class_1657 arg0, class_2338 arg1, class_3414 arg2, class_3419 arg3, float arg4, float arg5) { }
    /** getRandom */
    default class_5819 method_8409() { return null; }
    /** getServer */
    default net.minecraft.server.MinecraftServer method_8503() { return null; }
}
