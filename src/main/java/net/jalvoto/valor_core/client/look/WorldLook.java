package net.jalvoto.valor_core.client.look;

import com.mojang.blaze3d.systems.RenderSystem;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_276;
import net.minecraft.class_283;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.jalvoto.valor_core.ValorCore;
import net.jalvoto.valor_core.client.ShaderPacks;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;

/**
 * The look: post chains that draw the world at a coarser fragment grid, with a
 * sky mask pass, live tuning and modes picked by a system property. A shader
 * pack lifts the look.
 *
 * @see LookCommand
 */
public final class WorldLook {

    // System property that picks the look's mode ("plain", "raw", "depth").
    private static final String MODE = "valor_core.look";

    // Default number of lines the world is drawn at.
    private static final int LINES = 400;

    // The palette chain, fed with the live tuning; also owns the "skymask" target.
    private static final LookChain PALETTE = new LookChain(
            ValorCore.id("shaders/post/palette.json"),
            () -> class_310.method_1551().method_1522(), WorldLook::scale, WorldLook::tuning);
    // Fallback chain when the palette is off or cannot run.
    private static final LookChain LOOK = new LookChain(
            ValorCore.id("shaders/post/look.json"),
            () -> class_310.method_1551().method_1522(), WorldLook::scale, Map::of);
    // Chain used in "depth" mode.
    private static final LookChain DEPTH = new LookChain(
            ValorCore.id("shaders/post/depth.json"),
            () -> class_310.method_1551().method_1522(), WorldLook::scale, Map::of);

    /**
     * Insertion order is kept, so uniforms are set in the order they were first tuned.
     */
    private static final Map<String, Float> TUNING = new LinkedHashMap<>();
    // Uniform overrides for the GUI chain.
    private static final Map<String, Float> GUI_TUNING = new LinkedHashMap<>();
    /**
     * Kept at 16 or more by tuneLines.
     */
    private static int lines = LINES;

    // The sky pass, drawn into PALETTE's "skymask" target.
    private static @Nullable class_283 sky;
    private static @Nullable class_276 skyTarget;

    private WorldLook() {
    }

    /** Drops the look's shader resources with every resource reload; runs the sky pass once the world is drawn. */
    public static void init() {
        WorldRenderEvents.END.register(context -> afterWorld(context.tickCounter().method_60637(false)));
        ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(new SimpleSynchronousResourceReloadListener() {
            @Override
            public class_2960 getFabricId() {
                return ValorCore.id("world_look");
            }

            @Override
            public void method_14491(class_3300 manager) {
                // Closing also clears each chain's failed flag, so the next frame loads against
                // the new resources.
                PALETTE.close();
                LOOK.close();
                DEPTH.close();
                closeSky();
                GuiLook.close();
                FrameLook.close();
            }
        });
    }

    /**
     * Runs after the world is drawn: in "depth" mode the depth chain, otherwise
     * the sky pass into the palette's sky mask.
     */
    public static void afterWorld(float ticks) {
        class_310 minecraft = class_310.method_1551();
        if (skipHand()) {
            // skipHand already rules out shader packs; depth mode ends here without the sky pass.
            if (DEPTH.process(minecraft, ticks)) {
                minecraft.method_1522().method_1235(false);
            }
            return;
        }
        // Plain mode draws with LOOK, not PALETTE, so no sky mask is filled.
        if (!active() || "plain".equals(System.getProperty(MODE))) {
            return;
        }
        // Asking for the mask loads and fits PALETTE first, so the mask already has this frame's
        // small size.
        class_276 mask = PALETTE.target(minecraft, "skymask");
        if (mask == null) {
            return;
        }
        class_276 main = minecraft.method_1522();
        // Rebuilt when the mask target changed; a failed load is not retried for the same mask.
        if (skyTarget != mask) {
            closeSky();
            try {
                sky = new class_283(minecraft.method_1478(), "valor_core_sky", main, mask, false);
                sky.method_1292("DepthSampler", main::method_30278, main.field_1482, main.field_1481);
                skyTarget = mask;
            } catch (IOException e) {
                ValorCore.LOGGER.warn("Could not load valor_core_sky", e);
                skyTarget = mask;
                return;
            }
        }
        if (sky == null) {
            return;
        }
        // The projection spans the mask's own size, so the pass covers the whole small target.
        sky.method_1291(new Matrix4f().setOrtho(0.0F, mask.field_1482, 0.0F, mask.field_1481, 0.1F, 1000.0F));
        // The same scale PALETTE was fitted with, taken from the main target's height.
        sky.method_1295().method_1275("Scale").method_1251(scale(main.field_1481));
        RenderSystem.disableBlend();
        RenderSystem.disableDepthTest();
        sky.method_1293(ticks);
        main.method_1235(true);
        // Depth test comes back on for what is drawn after the world; blend stays off.
        RenderSystem.enableDepthTest();
    }

    private static void closeSky() {
        if (sky != null) {
            sky.close();
            sky = null;
        }
        skyTarget = null;
    }

    /**
     * The number of lines the world is drawn at; half the screen height when the
     * palette chain did not draw.
     */
    public static float lines(int screenHeight) {
        if (PALETTE.drawn) {
            // At 1080 high and 400 lines the scale is 3, giving 360 lines.
            return Math.max(1, Math.round((float) screenHeight / scale(screenHeight)));
        }
        // Fallback when the palette did not run.
        return screenHeight / 2.0F;
    }

    /**
     * The integer downscale that brings the screen height nearest to the
     * configured line count, at least 1.
     */
    static int scale(int screenHeight) {
        // ceil(x - 0.5) rounds to nearest, with ties going to the smaller scale. 1080 / 400 = 2.7
        // gives 3; 1440 / 400 = 3.6 gives 4, so 360 lines beats 480.
        return Math.max(1, (int) Math.ceil(screenHeight / (float) lines - 0.5F));
    }

    static Map<String, Float> tuning() {
        // A read-only view, so later tune calls show through it.
        return Collections.unmodifiableMap(TUNING);
    }

    /** The GUI chain's uniform overrides. */
    static Map<String, Float> guiTuning() {
        return Collections.unmodifiableMap(GUI_TUNING);
    }

    /** One knob of the GUI chain, live - forgotten again by {@code /valorlook reset}. */
    static void tuneGui(String uniform, float value) {
        GUI_TUNING.put(uniform, value);
    }

    /** One knob, live - forgotten again by {@code /valorlook reset}. */
    static void tune(String uniform, float value) {
        TUNING.put(uniform, value);
    }

    static void tuneLines(int value) {
        // Only the lower bound is enforced here; the command caps the upper end at 2160.
        lines = Math.max(16, value);
    }

    static void resetTuning() {
        TUNING.clear();
        GUI_TUNING.clear();
        FrameLook.guiCell(0.0F);
        lines = LINES;
        // Only PALETTE is closed, so it reloads with a fresh sky mask. The sky pass is dropped
        // with it and rebuilt for the new mask.
        PALETTE.close();
        closeSky();
        GuiLook.close();
        FrameLook.close();
    }

    static boolean active() {
        String mode = System.getProperty(MODE, "");
        // Any other value, including none and "plain", leaves the look active.
        return !mode.equals("raw") && !mode.equals("depth") && !ShaderPacks.inUse();
    }

    /** Whether the "depth" mode is on, in which the hand is not drawn. */
    public static boolean skipHand() {
        return "depth".equals(System.getProperty(MODE)) && !ShaderPacks.inUse();
    }

    /**
     * The frame's look: the palette chain, or the plain look chain when the
     * mode is "plain" or the palette cannot run.
     */
    public static void apply(float ticks) {
        if (!active()) {
            return;
        }
        class_310 minecraft = class_310.method_1551();
        // The plain check comes first, so PALETTE is never loaded in plain mode. When PALETTE
        // cannot run, LOOK draws in the same frame.
        if (!"plain".equals(System.getProperty(MODE)) && PALETTE.process(minecraft, ticks)) {
            return;
        }
        LOOK.process(minecraft, ticks);
    }
}
