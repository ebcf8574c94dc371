// Stand-in for Minecraft's class_2170 (CommandManager): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2170 {
    /** executeWithPrefix */
    public void method_44252(class_2168 arg0, String arg1) { }
    /** getDispatcher */
    public com.mojang.brigadier.CommandDispatcher method_9235() { return null; }
    /** argument */
    public static com.mojang.brigadier.builder.RequiredArgumentBuilder method_9244(String arg0, com.mojang.brigadier.arguments.ArgumentType arg1) { return null; }
    /** literal */
    public static com.mojang.brigadier.builder.LiteralArgumentBuilder method_9247(String arg0) { return null; }
}
