// Stand-in for Minecraft's class_290 (VertexFormats): the vertex layouts the mod names.
package net.minecraft;

public class class_290 {
    /** POSITION */
    public static final class_293 field_1592 = new class_293("position", 12);
    /** POSITION_COLOR */
    public static final class_293 field_1576 = new class_293("position_color", 16);
    /** POSITION_TEXTURE */
    public static final class_293 field_1585 = new class_293("position_tex", 20);
    /** POSITION_TEXTURE_COLOR */
    public static final class_293 field_1575 = new class_293("position_tex_color", 24);
    /** POSITION_TEXTURE_COLOR_LIGHT */
    public static final class_293 field_1584 = new class_293("position_tex_color_lightmap", 28);
}
