// Stand-in for Minecraft's class_7737 (RegistryEntryPredicateArgumentType): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_7737 {
    /** getRegistryEntryPredicate */
    public static class_7737.class_7741 method_45636(com.mojang.brigadier.context.CommandContext arg0, String arg1, class_5321 arg2) { return null; }
    /** registryEntryPredicate */
    public static class_7737 method_45637(class_7157 arg0, class_5321 arg1) { return null; }

    /** RegistryEntryPredicateArgumentType$EntryPredicate */
    public static class class_7741 {
        /** asString */
        public String method_45650() { return null; }
    }
}
