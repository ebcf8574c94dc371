// Stand-in for Minecraft's class_6862 (TagKey): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_6862 {
    /** id */
    public class_2960 comp_327;
    /** id */
    public class_2960 comp_327() { return null; }
    /** of */
    public static class_6862 method_40092(class_5321 arg0, class_2960 arg1) { return null; }
}
