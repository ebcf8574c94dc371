// Stand-in for Minecraft's class_2168 (ServerCommandSource): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2168 {
    /** withOutput */
    public class_2168 method_36321(class_2165 arg0) { return null; }
    /** getPlayerOrThrow */
    public class_3222 method_9207() { return null; }
    /** getServer */
    public net.minecraft.server.MinecraftServer method_9211() { return null; }
    /** sendError */
    public void method_9213(class_2561 arg0) { }
    /** sendFeedback */
    public void method_9226(java.util.function.Supplier arg0, boolean arg1) { }
}
