// Stand-in for Minecraft's class_1109 (PositionedSoundInstance): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1109 {
    /** master */
    public static class_1109 method_4757(class_3414 arg0, float arg1, float arg2) { return null; }
    /** master */
    public static class_1109 method_47978(class_6880 arg0, float arg1) { return null; }
}
