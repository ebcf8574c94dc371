// Stand-in for Minecraft's class_156 (Util): small helpers (translation keys, a millisecond clock, the operating system).
package net.minecraft;

import java.util.Locale;

public class class_156 {
    /** createTranslationKey: "type.namespace.path" with '/' turned to '.' */
    public static String method_646(String type, class_2960 id) {
        return id == null ? type + ".unregistered_sadface" : type + "." + id.method_12836() + "." + id.method_12832().replace('/', '.');
    }

    /** getMeasuringTimeMs: a monotonic millisecond clock */
    public static long method_658() { return System.nanoTime() / 1_000_000L; }

    /** getMeasuringTimeNano */
    public static long method_648() { return System.nanoTime(); }

    /** getOperatingSystem */
    public static class_156.class_158 method_668() {
        String name = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
        if (name.contains("win")) return class_158.field_1133;
        if (name.contains("mac")) return class_158.field_1137;
        if (name.contains("solaris") || name.contains("sunos")) return class_158.field_1136;
        if (name.contains("linux") || name.contains("unix")) return class_158.field_1135;
        return class_158.field_1134;
    }

    /** Util$OperatingSystem */
    public enum class_158 {
        /** LINUX */ field_1135,
        /** SOLARIS */ field_1136,
        /** WINDOWS */ field_1133,
        /** OSX */ field_1137,
        /** UNKNOWN */ field_1134;
    }
}
