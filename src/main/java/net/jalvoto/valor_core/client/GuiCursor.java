package net.jalvoto.valor_core.client;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.io.IOException;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_1011;
import net.minecraft.class_156;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_3532;
import net.jalvoto.valor_core.ValorCore;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWImage;
import org.lwjgl.system.MemoryStack;
import org.lwjgl.system.MemoryUtil;

/**
 * A GLFW cursor cut from the GUI mouse texture and sized to the GUI scale.
 *
 * It is handed out in place of the default cursor and of the cursors
 * registered through {@link #arrow(long)}; any other cursor asked for goes out
 * untouched.
 */
public final class GuiCursor {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/gui/mouse.png");

    /** Cursor height per unit of GUI scale. */
    private static final int SIZE = 8;
    /** Smallest cursor height in pixels. */
    private static final int MIN = 16;
    /** Largest cursor height in pixels. */
    private static final int MAX = 128;

    /** Cursor handles that are replaced by this one. */
    private static final LongSet arrows = new LongOpenHashSet();
    private static long cursor;
    /** Whether the window is wearing the one above instead of what was asked. */
    private static boolean showing = true;

    /** The size the cursor was last made at, or -1 when nothing has been. */
    private static int made = -1;
    /** Set by a resource reload, so the cursor is made again. */
    private static boolean stale;

    private GuiCursor() {
    }

    public static void init() {
        ClientTickEvents.END_CLIENT_TICK.register(GuiCursor::tick);
        ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(
                new SimpleSynchronousResourceReloadListener() {
                    @Override
                    public class_2960 getFabricId() {
                        return class_2960.method_60655("valor_core", "cursor");
                    }

                    @Override
                    public void method_14491(class_3300 manager) {
                        stale = true;
                    }
                });
    }

    /**
     * Handles are kept for the whole session. Asking for one of them shows the GUI cursor instead.
     */
    public static void arrow(long handle) {
        arrows.add(handle);
    }

    /** The cursor to set when the window is asked for the requested one. */
    public static long replace(long requested) {
        // GLFW's default cursor is 0, which is also why 0 counts as "made nothing" below.
        if (requested != 0 && requested == cursor) {
            // Our own cursor.
            showing = true;
            return requested;
        }
        showing = requested == 0 || arrows.contains(requested);
        // Before a cursor is made, the request passes through, but showing stays set so the first
        // tick puts the GUI cursor on.
        return showing && cursor != 0 ? cursor : requested;
    }

    private static void tick(class_310 mc) {
        var size = size(mc);
        if (size == made && !stale) {
            return;
        }
        // Recorded before make(), so a failed make is not retried every tick, only after a size
        // change or a reload.
        made = size;
        stale = false;

        // The old cursor is destroyed only after the new one is set.
        var old = cursor;
        cursor = make(mc, size);
        if (showing) {
            GLFW.glfwSetCursor(mc.method_22683().method_4490(), cursor);
        }
        if (old != 0) {
            GLFW.glfwDestroyCursor(old);
        }
    }

    private static int size(class_310 mc) {
        // Eight pixels per GUI scale step, so scale 3 gives 24 pixels.
        var size = SIZE * mc.method_22683().method_4476(
                mc.field_1690.method_42474().method_41753(), mc.method_1573());
        // On this OS the window's content scale is taken back off.
        if (class_156.method_668() == class_156.class_158.field_1137) {
            var scale = new float[1];
            var y = new float[1];
            GLFW.glfwGetWindowContentScale(mc.method_22683().method_4490(), scale, y);
            if (scale[0] > 0) {
                // Compound division truncates to an int. For example, 24 at content scale 2 gives
                // 12, which the clamp raises to 16.
                size /= scale[0];
            }
        }
        return class_3532.method_15340(Math.round(size), MIN, MAX);
    }

    private static long make(class_310 mc, int size) {
        var resource = mc.method_1478().method_14486(TEXTURE);
        if (resource.isEmpty()) {
            return 0;
        }
        try (var in = resource.get().method_14482(); var source = class_1011.method_4309(in)) {
            // The art may be drawn in blocks larger than one texture pixel.
            var block = block(source);
            var artWidth = source.method_4307() / block;
            var artHeight = source.method_4323() / block;
            // A 32x32 texture drawn in 2-pixel blocks is 16 pixels high. At size 24 that gives a
            // scale of round(1.5)=2, so the cursor is 32x32.
            var scale = Math.max(1, Math.round((float) size / artHeight));

            var width = artWidth * scale;
            var height = artHeight * scale;

            // Off-heap memory, freed in finally. GLFW copies the pixels when it creates the
            // cursor.
            var pixels = MemoryUtil.memAlloc(width * height * 4);
            try (var stack = MemoryStack.stackPush()) {
                for (var y = 0; y < height; y++) {
                    for (var x = 0; x < width; x++) {
                        var colour = source.method_4315(x / scale * block, y / scale * block);
                        // ABGR pixel written as RGBA bytes.
                        pixels.put((byte) colour).put((byte) (colour >> 8))
                                .put((byte) (colour >> 16)).put((byte) (colour >>> 24));
                    }
                }
                pixels.flip();

                // The hotspot is the top-left pixel. A failed create returns 0, and the window
                // then keeps what was asked for.
                var created = GLFW.glfwCreateCursor(
                        GLFWImage.malloc(stack).set(width, height, pixels), 0, 0);
                ValorCore.LOGGER.info("Cursor {}x{}", width, height);
                return created;
            } finally {
                MemoryUtil.memFree(pixels);
            }
        } catch (IOException e) {
            ValorCore.LOGGER.warn("Cursor {} not read: {}", TEXTURE, e.getMessage());
            return 0;
        }
    }

    /** The largest block the art was drawn in, or 1. */
    private static int block(class_1011 image) {
        // Tries the largest common divisor of width and height first, so the first block that
        // passes is the biggest.
        for (var block = Math.min(image.method_4307(), image.method_4323()); block > 1; block--) {
            if (image.method_4307() % block != 0 || image.method_4323() % block != 0) {
                continue;
            }
            if (even(image, block)) {
                return block;
            }
        }
        return 1;
    }

    /**
     * True when every pixel equals the top-left pixel of its block.
     */
    private static boolean even(class_1011 image, int block) {
        for (var y = 0; y < image.method_4323(); y++) {
            for (var x = 0; x < image.method_4307(); x++) {
                if (image.method_4315(x, y)
                        != image.method_4315(x / block * block, y / block * block)) {
                    return false;
                }
            }
        }
        return true;
    }
}
