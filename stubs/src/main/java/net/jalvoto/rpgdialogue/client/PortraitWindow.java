// Stand-in for RPG Dialogue's PortraitWindow: whether a portrait is being drawn right now.
package net.jalvoto.rpgdialogue.client;

public final class PortraitWindow {
    private PortraitWindow() {}

    private static boolean drawing;

    /** Set around drawing an entity into a portrait frame. */
    public static void drawing(boolean now) {
        drawing = now;
    }

    public static boolean isDrawing() {
        return drawing;
    }
}
