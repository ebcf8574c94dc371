// Stand-in for Minecraft's class_2960 (Identifier): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2960 {
    /** CODEC */
    public static final com.mojang.serialization.Codec field_25139 = null;
    /** PACKET_CODEC */
    public static final class_9139 field_48267 = null;
    /** tryParse */
    public static class_2960 method_12829(String arg0) { return null; }
    /** getPath */
    public String method_12832() { return null; }
    /** getNamespace */
    public String method_12836() { return null; }
    /** withPrefixedPath */
    public class_2960 method_45138(String arg0) { return null; }
    /** withSuffixedPath */
    public class_2960 method_48331(String arg0) { return null; }
    /** of */
    public static class_2960 method_60654(String arg0) { return null; }
    /** of */
    public static class_2960 method_60655(String arg0, String arg1) { return null; }
    /** ofVanilla */
    public static class_2960 method_60656(String arg0) { return null; }
}
