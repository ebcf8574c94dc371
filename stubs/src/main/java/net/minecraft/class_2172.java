// Stand-in for Minecraft's class_2172 (CommandSource): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_2172 {
    /** suggestIdentifiers */
    public static java.util.concurrent.CompletableFuture method_9257(java.util.stream.Stream arg0, com.mojang.brigadier.suggestion.SuggestionsBuilder arg1) { return null; }
    /** hasPermissionLevel */
    default boolean method_9259(int arg0) { return false; }
    /** suggestMatching */
    public static java.util.concurrent.CompletableFuture method_9265(Iterable arg0, com.mojang.brigadier.suggestion.SuggestionsBuilder arg1) { return null; }
    /** suggestIdentifiers */
    public static java.util.concurrent.CompletableFuture method_9270(Iterable arg0, com.mojang.brigadier.suggestion.SuggestionsBuilder arg1) { return null; }
}
