// Stand-in for Minecraft's class_2383 (HorizontalFacingBlock): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2383 {
    /** FACING */
    public static final class_2753 field_11177 = null;
}
