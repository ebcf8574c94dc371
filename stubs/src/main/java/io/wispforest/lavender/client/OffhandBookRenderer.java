// Stand-in for Lavender's OffhandBookRenderer: draws the open book model in the hand (drawing does nothing here).
package io.wispforest.lavender.client;

import net.minecraft.class_4587;

public final class OffhandBookRenderer {

    /** True while the book model is being drawn. */
    public static boolean rendering;

    private OffhandBookRenderer() {
    }

    public static void render(class_4587 matrices, int light) {
        rendering = true;
        try {
            matrices.method_22903();
            matrices.method_22909();
        } finally {
            rendering = false;
        }
    }
}
