// Stand-in for Minecraft's class_5244 (ScreenTexts): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_5244 {
    /** SPACE */
    public static final class_2561 field_41874 = null;
}
