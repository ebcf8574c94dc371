// Stand-in for Minecraft's class_2874 (DimensionType): a dimension's fixed time, sky light, ceiling and height range.
package net.minecraft;

import java.util.OptionalLong;

/** A dimension type: fixed time, sky light, ceiling, bottom Y, height, effects id and ambient light. */
public record class_2874(OptionalLong comp_641, boolean comp_642, boolean comp_643, int comp_651, int comp_652,
                         class_2960 comp_655, float comp_656) {

    /** The overworld's type: no fixed time, sky light, no ceiling, Y from -64 for 384 blocks. */
    public static class_2874 overworld() {
        return new class_2874(OptionalLong.empty(), true, false, -64, 384, class_2960.method_60656("overworld"), 0.0F);
    }

    /** hasFixedTime */
    public boolean method_29960() { return comp_641.isPresent(); }

    /** getSkyAngle: 0 at noon, 0.5 at midnight, as the game computes it. */
    public float method_28528(long time) {
        double d = (double) comp_641.orElse(time) / 24000.0 - 0.25;
        d = d - Math.floor(d);
        double e = 0.5 - Math.cos(d * Math.PI) / 2.0;
        return (float) (d * 2.0 + e) / 3.0F;
    }
}
