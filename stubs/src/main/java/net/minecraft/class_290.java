// Stand-in for Minecraft's class_290 (VertexFormats): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_290 {
    /** POSITION_TEXTURE_COLOR_LIGHT */
    public static final class_293 field_1584 = null;
    /** POSITION_TEXTURE */
    public static final class_293 field_1585 = null;
    /** POSITION */
    public static final class_293 field_1592 = null;
}
