// Stand-in for Minecraft's class_7225 (RegistryWrapper): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_7225 {
    /** streamEntries */
    default java.util.stream.Stream method_42017() { return null; }

    /** RegistryWrapper$WrapperLookup */
    public interface class_7874 {
        /** getOptionalWrapper */
        default java.util.Optional method_46759(class_5321 arg0) { return null; }
    }
}
