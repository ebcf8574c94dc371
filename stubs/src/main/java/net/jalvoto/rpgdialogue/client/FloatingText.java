// Stand-in for RPG Dialogue's FloatingText: the fade of floating text and icons with distance.
package net.jalvoto.rpgdialogue.client;

public final class FloatingText {
    private FloatingText() {}

    /**
     * The colour with its alpha thinned by distance: full within half the range, fading linearly
     * (by distance) to nothing at the range's edge and beyond.
     */
    public static int thinnedByDistance(int argb, double distSq, double rangeSq) {
        if (rangeSq <= 0) return argb & 0x00FFFFFF;
        double fraction = Math.sqrt(Math.max(0, distSq) / rangeSq);
        double keep = fraction <= 0.5 ? 1.0 : Math.max(0.0, (1.0 - fraction) / 0.5);
        int alpha = (int) Math.round(((argb >>> 24) & 0xFF) * keep);
        return (alpha << 24) | (argb & 0x00FFFFFF);
    }
}
