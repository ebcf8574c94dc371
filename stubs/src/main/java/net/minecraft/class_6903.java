// Stand-in for Minecraft's class_6903 (RegistryOps): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_6903 {
    /** of */
    public static class_6903 method_46632(com.mojang.serialization.DynamicOps arg0, class_7225.class_7874 arg1) { return null; }
    /** getEntryLookup */
    public java.util.Optional method_46634(class_5321 arg0) { return null; }
}
