// Stand-in for Minecraft's class_2186 (EntityArgumentType): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2186 {
    /** player */
    public static class_2186 method_9305() { return null; }
    /** players */
    public static class_2186 method_9308() { return null; }
    /** getPlayers */
    public static java.util.Collection method_9312(com.mojang.brigadier.context.CommandContext arg0, String arg1) { return null; }
    /** getPlayer */
    public static class_3222 method_9315(com.mojang.brigadier.context.CommandContext arg0, String arg1) { return null; }
}
