// Stand-in for Minecraft's class_1074 (I18n): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1074 {
    /** hasTranslation */
    public static boolean method_4663(String arg0) { return false; }
}
