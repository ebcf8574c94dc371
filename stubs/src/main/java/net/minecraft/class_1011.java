// Stand-in for Minecraft's class_1011 (NativeImage): an image held as ABGR ints in memory; PNGs are decoded with javax.imageio.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

/**
 * Holds an image as one ABGR int per pixel in a row-major Java array, filled by ImageIO decoding
 * and read or written one bounds-checked pixel at a time; after close, pixel access throws.
 */
public final class class_1011 implements AutoCloseable {
    private final int width;
    private final int height;
    private int[] pixels;

    /**
     * useStb is ignored here, whereas Minecraft uses it to choose how native pixel memory is
     * allocated.
     */
    public class_1011(int width, int height, boolean useStb) {
        if (width <= 0 || height <= 0) throw new IllegalArgumentException("Invalid texture size: " + width + "x" + height);
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    /** read: decodes a PNG. */
    public static class_1011 method_4309(InputStream stream) throws IOException {
        BufferedImage decoded = ImageIO.read(stream);
        if (decoded == null) throw new IOException("Could not load image: not a readable PNG");
        class_1011 image = new class_1011(decoded.getWidth(), decoded.getHeight(), false);
        for (int y = 0; y < image.height; y++) {
            for (int x = 0; x < image.width; x++) {
                int argb = decoded.getRGB(x, y);
                image.pixels[x + y * image.width] = argbToAbgr(argb);
            }
        }
        return image;
    }

    private static int argbToAbgr(int argb) {
        return (argb & 0xFF00FF00) | (argb & 0xFF) << 16 | (argb >> 16 & 0xFF);
    }

    private void check(int x, int y) {
        if (pixels == null) throw new IllegalStateException("Image is not allocated.");
        if (x < 0 || y < 0 || x >= width || y >= height) {
            throw new IllegalArgumentException("(" + x + ", " + y + ") outside of image bounds (" + width + ", " + height + ")");
        }
    }

    /** getWidth */
    public int method_4307() {
        return width;
    }

    /** getHeight */
    public int method_4323() {
        return height;
    }

    /** getColor (ABGR) */
    public int method_4315(int x, int y) {
        check(x, y);
        return pixels[x + y * width];
    }

    /** setColor (ABGR) */
    public void method_4305(int x, int y, int color) {
        check(x, y);
        pixels[x + y * width] = color;
    }

    /** fillRect */
    public void method_4326(int x, int y, int width, int height, int color) {
        for (int i = y; i < y + height; i++) {
            for (int j = x; j < x + width; j++) method_4305(j, i, color);
        }
    }

    /** mirrorVertically */
    public void method_4319() {
        int[] flipped = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            System.arraycopy(pixels, y * width, flipped, (height - 1 - y) * width, width);
        }
        pixels = flipped;
    }

    /** loadFromTextureImage: there is no GL texture to read back, so the image is left as it is. */
    public void method_4327(int level, boolean removeAlpha) {
    }

    /** upload: nothing to upload to. */
    public void method_4301(int level, int offsetX, int offsetY, boolean close) {
        if (close) close();
    }

    /** copyFrom */
    public void method_4317(class_1011 image) {
        if (image.width != width || image.height != height) throw new IllegalArgumentException("Image size mismatch");
        System.arraycopy(image.pixels, 0, pixels, 0, pixels.length);
    }

    @Override
    public void close() {
        pixels = null;
    }
}
