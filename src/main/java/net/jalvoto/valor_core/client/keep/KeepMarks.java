package net.jalvoto.valor_core.client.keep;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_308;
import net.minecraft.class_310;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_332;
import net.minecraft.class_6367;
import net.minecraft.class_7923;
import net.minecraft.class_8251;
import net.jalvoto.valor_core.ValorCore;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Matrix4fStack;

/**
 * Marks drawn from a person's icon.
 *
 * <p>The item sprite is drawn offscreen once, shadowed, and cached as a texture.
 */
final class KeepMarks {

    /** The art a person gets when they hold no icon, or when drawing theirs failed. */
    static final class_2960 GUIDE = ValorCore.id("textures/marker/guide.png");

    /** Size of the drawn item, in pixels. */
    private static final int ITEM = 16;

    /** Size of a finished mark, in pixels: the item plus room for its shadow. */
    static final int SIZE = 18;

    /** Dark, see-through, one pixel below and right of the icon. */
    private static final int SHADOW = 0x400C121A;

    /** Finished marks, by icon key. */
    private static final Map<String, class_2960> made = new HashMap<>();

    /** The icon behind every mark not drawn yet; drawing waits for the next client tick. */
    private static final Map<String, class_1799> wanted = new HashMap<>();

    /**
     * Holds only static state: one cache per client, shared by every caller.
     */
    private KeepMarks() {
    }

    /** Wires the draw and the flush. Call once, from the client. */
    static void init() {
        // Drawing happens here at tick end rather than inside a frame's render pass.
        ClientTickEvents.END_CLIENT_TICK.register(KeepMarks::tick);

        // Resources reloaded: forget and draw again.
        ResourceManagerHelper.get(class_3264.field_14188)
                .registerReloadListener(new SimpleSynchronousResourceReloadListener() {
                    @Override
                    public class_2960 getFabricId() {
                        return ValorCore.id("keep_marks");
                    }

                    @Override
                    public void method_14491(class_3300 manager) {
                        // Only finished marks are released; icons still in wanted stay queued and
                        // are drawn on the next tick.
                        forget();
                    }
                });
    }

    /** The mark of {@code icon}, {@link #GUIDE} for an empty icon, or {@code null} while it is not drawn yet. */
    static @Nullable class_2960 of(class_1799 icon) {
        // An empty icon never enters either map.
        if (icon.method_7960()) return GUIDE;

        String key = key(icon);
        class_2960 mark = made.get(key);
        // putIfAbsent keeps the first icon queued for a key, so asking every frame while waiting
        // adds nothing. The caller gets null until the next tick has drawn it.
        if (mark == null) wanted.putIfAbsent(key, icon.method_7972());
        return mark;
    }

    /** Item id plus a hash of the stack's components. */
    private static String key(class_1799 icon) {
        // Icons with the same item and equal hash share one mark.
        return class_7923.field_41178.method_10221(icon.method_7909()) + "#" + Integer.toHexString(class_1799.method_57355(icon));
    }

    /** Releases every drawn mark so each is drawn again when next asked for. */
    private static void forget() {
        class_310 client = class_310.method_1551();
        // After this, made is empty, so the next of() call queues each icon again.
        made.values().forEach(client.method_1531()::method_4615);
        made.clear();
    }

    /// Draws every wanted mark, outside the frame, while no overlay is up.
    private static void tick(class_310 client) {
        // While an overlay is up, nothing is drawn and the queue is kept for a later tick.
        if (wanted.isEmpty() || client.method_18506() != null) return;

        // Copied and cleared before the loop, so each queued key is tried exactly once per flush.
        Map<String, class_1799> drawing = new HashMap<>(wanted);
        wanted.clear();
        drawing.forEach((key, icon) -> {
            try {
                class_1011 image = draw(client, icon);
                // Texture paths allow only these characters: "minecraft:stone#1a2b" becomes
                // "keep_mark/minecraft_stone_1a2b".
                class_2960 id = ValorCore.id("keep_mark/" + key
                        .toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9/._-]", "_"));
                client.method_1531().method_4616(id, new class_1043(image));
                made.put(key, id);
            } catch (RuntimeException exception) {
                // Fall back to the guide art rather than failing the tick.
                ValorCore.LOGGER.warn("Could not draw the Keep mark for {}", key, exception);
                // The failed key now maps to GUIDE, so it is not retried until resources reload.
                made.put(key, GUIDE);
            }
        });
    }

    /** Renders the item offscreen, reads it back and adds its shadow. */
    private static class_1011 draw(class_310 client, class_1799 icon) {
        class_6367 buffer = new class_6367(ITEM, ITEM, true, class_310.field_1703);
        try {
            // Cleared to fully transparent, so pixels the item leaves untouched read back with
            // alpha 0 and get no shadow.
            buffer.method_1236(0.0F, 0.0F, 0.0F, 0.0F);
            buffer.method_1230(class_310.field_1703);
            buffer.method_1235(true);

            // Orthographic projection over the item's square, as the GUI draws items.
            RenderSystem.backupProjectionMatrix();
            RenderSystem.setProjectionMatrix(
                    new Matrix4f().setOrtho(0.0F, ITEM, ITEM, 0.0F, 1000.0F, 21000.0F),
                    class_8251.field_43361);
            Matrix4fStack modelView = RenderSystem.getModelViewStack();
            modelView.pushMatrix();
            try {
                // Replaces the pushed matrix outright. A z of -11000 sits inside the 1000 to 21000
                // depth range set above.
                modelView.translation(0.0F, 0.0F, -11_000.0F);
                RenderSystem.applyModelViewMatrix();
                class_308.method_24211();
                RenderSystem.enableDepthTest();

                class_332 graphics = new class_332(client, client.method_22940().method_23000());
                graphics.method_51427(icon, 0, 0);
                graphics.method_51452();
            } finally {
                RenderSystem.disableDepthTest();

                // Restored in reverse order of setup, so later frames see the GUI state they had
                // before.
                modelView.popMatrix();
                RenderSystem.applyModelViewMatrix();
                RenderSystem.restoreProjectionMatrix();
            }

            class_1011 item = new class_1011(ITEM, ITEM, false);
            RenderSystem.bindTexture(buffer.method_30277());
            item.method_4327(0, false);
            item.method_4319();

            class_1011 mark = shadowed(item);
            // Only the shadowed copy leaves this method; the caller's texture takes ownership of
            // it.
            item.close();
            return mark;
        } finally {
            // Runs even when drawing throws, so the buffer is always released and the main target
            // bound again.
            buffer.method_1238();
            client.method_1522().method_1235(true);
        }
    }

    /** The shadow one pixel down and right of the icon, the icon on top with straight alpha. */
    private static class_1011 shadowed(class_1011 item) {
        // 18 pixels: the icon at offset 1 covers 1 to 16, the shadow at offset 2 covers 2 to 17.
        class_1011 mark = new class_1011(SIZE, SIZE, true);
        for (int y = 0; y < ITEM; y++) {
            for (int x = 0; x < ITEM; x++) {
                // Shadow first so the icon pass overwrites it. Any non-zero alpha casts a full
                // shadow pixel.
                if (item.method_4315(x, y) >>> 24 != 0) mark.method_4305(x + 2, y + 2, SHADOW);
            }
        }
        for (int y = 0; y < ITEM; y++) {
            for (int x = 0; x < ITEM; x++) {
                int pixel = unblended(item.method_4315(x, y));
                if (pixel >>> 24 != 0) mark.method_4305(x + 1, y + 1, pixel);
            }
        }
        return mark;
    }

    /** Read-back pixels carry premultiplied alpha; this restores straight alpha. */
    private static int unblended(int abgr) {
        int alpha = abgr >>> 24;
        // Alpha 0 is returned as is, which also avoids dividing by zero.
        if (alpha == 0 || alpha == 0xFF) return abgr;

        // Red sits in the low byte. For example, alpha 128 with red 64 gives 64 * 255 / 128 = 127.
        // The min clamps rounding overshoot.
        int red = Math.min(0xFF, (abgr & 0xFF) * 0xFF / alpha);
        int green = Math.min(0xFF, (abgr >> 8 & 0xFF) * 0xFF / alpha);
        int blue = Math.min(0xFF, (abgr >> 16 & 0xFF) * 0xFF / alpha);
        return alpha << 24 | blue << 16 | green << 8 | red;
    }
}
