// Stand-in for Minecraft's class_2232 (IdentifierArgumentType): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2232 {
    /** identifier */
    public static class_2232 method_9441() { return null; }
    /** getIdentifier */
    public static class_2960 method_9443(com.mojang.brigadier.context.CommandContext arg0, String arg1) { return null; }
}
