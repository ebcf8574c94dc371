// Stand-in for Minecraft's class_2477 (Language): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2477 {
    /** getInstance */
    public static class_2477 method_10517() { return null; }
    /** reorder */
    public class_5481 method_30934(class_5348 arg0) { return null; }
    /** hasTranslation */
    public boolean method_4678(String arg0) { return false; }
    /** get */
    public String method_48307(String arg0) { return null; }
}
