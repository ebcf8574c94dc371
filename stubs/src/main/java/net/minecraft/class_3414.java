// Stand-in for Minecraft's class_3414 (SoundEvent): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3414 {
    /** getId */
    public class_2960 method_14833() { return null; }
    /** of */
    public static class_3414 method_47908(class_2960 arg0) { return null; }
}
