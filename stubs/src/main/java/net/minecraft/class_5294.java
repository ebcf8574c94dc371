// Stand-in for Minecraft's class_5294 (DimensionEffects): a dimension's sky and fog settings, looked up by effects id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public abstract class class_5294 {
    private static final Map<class_2960, class_5294> BY_IDENTIFIER = new HashMap<>();
    /** The overworld's effects (the fallback for unknown ids). */
    private static final class_5294 OVERWORLD = new class_5297();

    static {
        BY_IDENTIFIER.put(class_2960.method_60656("overworld"), OVERWORLD);
    }

    /** cloudsHeight */
    private final float field_24609;
    /** alternateSkyColor */
    private final boolean field_24610;
    /** skyType */
    private final class_5294.class_5401 field_24611;
    /** brightenLighting */
    private final boolean field_24612;
    /** darkened */
    private final boolean field_24613;

    public class_5294(float cloudsHeight, boolean alternateSkyColor, class_5294.class_5401 skyType,
                      boolean brightenLighting, boolean darkened) {
        this.field_24609 = cloudsHeight;
        this.field_24610 = alternateSkyColor;
        this.field_24611 = skyType;
        this.field_24612 = brightenLighting;
        this.field_24613 = darkened;
    }

    /** byDimensionType: by the dimension type's effects id (stand-in takes the id directly). */
    public static class_5294 standInById(class_2960 effectsId) {
        return BY_IDENTIFIER.getOrDefault(effectsId, OVERWORLD);
    }

    /** Stand-in helper: registers effects under an id (what Fabric's DimensionRenderingRegistry does). */
    public static void standInRegister(class_2960 effectsId, class_5294 effects) {
        BY_IDENTIFIER.put(effectsId, effects);
    }

    /** Whether effects are registered under this id (stand-in helper). */
    public static boolean standInHas(class_2960 effectsId) {
        return BY_IDENTIFIER.containsKey(effectsId);
    }

    /** getFogColorOverride: the sunrise colour near dawn and dusk, else none. */
    public float[] method_28109(float skyAngle, float tickDelta) {
        float g = class_3532.method_15362(skyAngle * (float) (Math.PI * 2)) - 0.0F;
        if (g >= -0.4F && g <= 0.4F) {
            float i = (g + 0.0F) / 0.4F * 0.5F + 0.5F;
            float j = 1.0F - (1.0F - class_3532.method_15374(i * (float) Math.PI)) * 0.99F;
            j *= j;
            return new float[] {i * 0.3F + 0.7F, i * i * 0.7F + 0.2F, i * i * 0.0F + 0.2F, j};
        }
        return null;
    }

    /** getCloudsHeight */
    public float method_28108() {
        return this.field_24609;
    }

    /** isAlternateSkyColor */
    public boolean method_28111() {
        return this.field_24610;
    }

    /** adjustFogColor */
    public abstract class_243 method_28112(class_243 color, float sunHeight);

    /** useThickFog */
    public abstract boolean method_28110(int camX, int camY);

    /** getSkyType */
    public class_5294.class_5401 method_29992() {
        return this.field_24611;
    }

    /** shouldBrightenLighting */
    public boolean method_29993() {
        return this.field_24612;
    }

    /** isDarkened */
    public boolean method_29994() {
        return this.field_24613;
    }

    /** DimensionEffects$SkyType */
    public enum class_5401 {
        /** NONE */
        field_25639,
        /** NORMAL */
        field_25640,
        /** END */
        field_25641;
    }

    /** DimensionEffects$Overworld */
    public static class class_5297 extends class_5294 {
        public class_5297() {
            super(192.0F, true, class_5401.field_25640, false, false);
        }

        @Override
        public class_243 method_28112(class_243 color, float sunHeight) {
            return color.method_18805(sunHeight * 0.94F + 0.06F, sunHeight * 0.94F + 0.06F, sunHeight * 0.91F + 0.09F);
        }

        @Override
        public boolean method_28110(int camX, int camY) {
            return false;
        }
    }
}
