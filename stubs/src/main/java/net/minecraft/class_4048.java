// Stand-in for Minecraft's class_4048 (EntityDimensions): an entity's width, height and eye height.
package net.minecraft;

/** Width, height and eye height of an entity; fixed dimensions do not scale. */
public record class_4048(float comp_2185, float comp_2186, float comp_2187, boolean comp_2189) {

    /** changing: eye height at 85% of the height, as the game's default. */
    public static class_4048 method_18385(float width, float height) {
        return new class_4048(width, height, height * 0.85F, false);
    }

    /** fixed */
    public static class_4048 method_18384(float width, float height) {
        return new class_4048(width, height, height * 0.85F, true);
    }

    /** withEyeHeight */
    public class_4048 method_55685(float eyeHeight) {
        return new class_4048(comp_2185, comp_2186, eyeHeight, comp_2189);
    }

    /** scaled */
    public class_4048 method_55686(float ratio) { return method_19539(ratio, ratio); }

    /** scaled: fixed dimensions stay as they are. */
    public class_4048 method_19539(float widthRatio, float heightRatio) {
        if (comp_2189 || (widthRatio == 1.0F && heightRatio == 1.0F)) return this;
        return new class_4048(comp_2185 * widthRatio, comp_2186 * heightRatio, comp_2187 * heightRatio, false);
    }

    /** getBoxAt: the box of this size standing at the given feet position. */
    public class_238 method_30757(class_243 pos) {
        double half = comp_2185 / 2.0;
        return new class_238(pos.field_1352 - half, pos.field_1351, pos.field_1350 - half,
                pos.field_1352 + half, pos.field_1351 + comp_2186, pos.field_1350 + half);
    }
}
