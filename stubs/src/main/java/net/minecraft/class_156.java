// Stand-in for Minecraft's class_156 (Util): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_156 {
    /** createTranslationKey */
    public static String method_646(String arg0, class_2960 arg1) { return null; }
    /** getMeasuringTimeMs */
    public static long method_658() { return (long) 0; }
    /** getOperatingSystem */
    public static class_156.class_158 method_668() { return null; }

    /** Util$OperatingSystem */
    public enum class_158 {
        field_1137;
    }
}
