// Stand-in for Minecraft's class_6880 (RegistryEntry): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_6880 {
    /** isIn */
    default boolean method_40220(class_6862 arg0) { return false; }
    /** matchesId */
    default boolean method_40226(class_2960 arg0) { return false; }
    /** streamTags */
    default java.util.stream.Stream method_40228() { return null; }
    /** getKey */
    default java.util.Optional method_40230() { return null; }
    /** matches */
    default boolean method_55838(class_6880 arg0) { return false; }
    /** getIdAsString */
    default String method_55840() { return null; }

    /** RegistryEntry$Reference */
    public static class class_6883 {
        /** registryKey */
        public class_5321 method_40237() { return null; }
    }
}
