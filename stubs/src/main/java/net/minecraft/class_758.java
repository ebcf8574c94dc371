// Stand-in for Minecraft's class_758 (BackgroundRenderer): fog set-up; it writes the fog range into RenderSystem.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public class class_758 {
    /** applyFog: terrain fog from a quarter of the view distance (or a tenth when thick) to its end. */
    public static void method_3211(class_4184 camera, class_758.class_4596 fogType, float viewDistance,
                                   boolean thickFog, float tickDelta) {
        float start;
        float end;
        if (fogType == class_4596.field_20945) {
            start = 0.0F;
            end = Math.min(viewDistance, 192.0F) * 0.5F;
        } else if (thickFog) {
            start = viewDistance * 0.05F;
            end = Math.min(viewDistance, 192.0F) * 0.5F;
        } else {
            float shift = class_3532.method_15363(viewDistance / 10.0F, 4.0F, 64.0F);
            start = viewDistance - shift;
            end = viewDistance;
        }
        RenderSystem.setShaderFogStart(start);
        RenderSystem.setShaderFogEnd(end);
    }

    /** BackgroundRenderer$FogType */
    public enum class_4596 {
        /** FOG_SKY */
        field_20945,
        /** FOG_TERRAIN */
        field_20946;
    }
}
