// Stand-in for Minecraft's class_1074 (I18n): client-side translation lookups through the current Language.
package net.minecraft;

public class class_1074 {
    /** translate */
    public static String method_4662(String key, Object... args) {
        String format = class_2477.method_10517().method_48307(key);
        try {
            return String.format(format, args);
        } catch (java.util.IllegalFormatException e) {
            return "Format error: " + format;
        }
    }

    /** hasTranslation */
    public static boolean method_4663(String key) {
        return class_2477.method_10517().method_4678(key);
    }
}
