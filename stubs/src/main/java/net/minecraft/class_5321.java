// Stand-in for Minecraft's class_5321 (RegistryKey): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_5321 {
    /** getValue */
    public class_2960 method_29177() { return null; }
    /** of */
    public static class_5321 method_29179(class_5321 arg0, class_2960 arg1) { return null; }
    /** createCodec */
    public static com.mojang.serialization.Codec method_39154(class_5321 arg0) { return null; }
}
