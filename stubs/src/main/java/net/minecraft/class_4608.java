// Stand-in for Minecraft's class_4608 (OverlayTexture): packs the hurt/white overlay coordinates.
package net.minecraft;

public class class_4608 implements AutoCloseable {
    /** DEFAULT_UV */
    public static final int field_21444 = method_23625(0, 10);

    /** getU */
    public static int method_23210(float whiteOverlayProgress) {
        return (int) (whiteOverlayProgress * 15.0F);
    }

    /** getV */
    public static int method_23212(boolean hurt) {
        return hurt ? 3 : 10;
    }

    /** packUv */
    public static int method_23625(int u, int v) {
        return u | v << 16;
    }

    @Override
    public void close() {
    }
}
