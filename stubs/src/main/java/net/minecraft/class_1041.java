// Stand-in for Minecraft's class_1041 (Window): a window's sizes and GUI scale, with no real window behind it.
package net.minecraft;

public final class class_1041 {
    private int width;
    private int height;
    private int framebufferWidth;
    private int framebufferHeight;
    private int scaledWidth;
    private int scaledHeight;
    private double scaleFactor;

    public class_1041(int width, int height) {
        this.width = width;
        this.height = height;
        this.framebufferWidth = width;
        this.framebufferHeight = height;
        method_15997(method_4476(0, false));
    }

    /** calculateScaleFactor: the largest scale (up to guiScale, 0 = auto) that keeps the GUI at least 320x240. */
    public int method_4476(int guiScale, boolean forceUnicodeFont) {
        int scale = 1;
        while (scale != guiScale && scale < this.framebufferWidth && scale < this.framebufferHeight
                && this.framebufferWidth / (scale + 1) >= 320 && this.framebufferHeight / (scale + 1) >= 240) {
            scale++;
        }
        if (forceUnicodeFont && scale % 2 != 0) scale++;
        return scale;
    }

    /** setScaleFactor */
    public void method_15997(double scaleFactor) {
        this.scaleFactor = scaleFactor;
        int w = (int) (this.framebufferWidth / scaleFactor);
        this.scaledWidth = this.framebufferWidth / scaleFactor > w ? w + 1 : w;
        int h = (int) (this.framebufferHeight / scaleFactor);
        this.scaledHeight = this.framebufferHeight / scaleFactor > h ? h + 1 : h;
    }

    /** Stand-in helper: resizes the window (and its framebuffer). */
    public void standInResize(int width, int height) {
        this.width = width;
        this.height = height;
        this.framebufferWidth = width;
        this.framebufferHeight = height;
        method_15997(this.scaleFactor);
    }

    /** getHandle: there is no native window. */
    public long method_4490() {
        return 0L;
    }

    /** getScaleFactor */
    public double method_4495() {
        return scaleFactor;
    }

    /** getWidth */
    public int method_4480() {
        return width;
    }

    /** getHeight */
    public int method_4507() {
        return height;
    }

    /** getFramebufferWidth */
    public int method_4489() {
        return framebufferWidth;
    }

    /** getFramebufferHeight */
    public int method_4506() {
        return framebufferHeight;
    }

    /** getScaledWidth */
    public int method_4486() {
        return scaledWidth;
    }

    /** getScaledHeight */
    public int method_4502() {
        return scaledHeight;
    }
}
