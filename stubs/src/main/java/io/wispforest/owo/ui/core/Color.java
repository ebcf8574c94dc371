// Stand-in for owo-lib's Color: an RGBA colour with float channels, animatable.
package io.wispforest.owo.ui.core;

public record Color(float red, float green, float blue, float alpha) implements Animatable<Color> {

    /** An opaque colour from 0xRRGGBB. */
    public static Color ofRgb(int rgb) {
        return new Color(((rgb >> 16) & 0xFF) / 255.0F, ((rgb >> 8) & 0xFF) / 255.0F, (rgb & 0xFF) / 255.0F, 1.0F);
    }

    /** The colour as 0xAARRGGBB. */
    public int argb() {
        return Math.round(alpha * 255) << 24 | Math.round(red * 255) << 16 | Math.round(green * 255) << 8 | Math.round(blue * 255);
    }

    @Override
    public Color interpolate(Color next, float delta) {
        return new Color(red + (next.red - red) * delta, green + (next.green - green) * delta,
                blue + (next.blue - blue) * delta, alpha + (next.alpha - alpha) * delta);
    }
}
