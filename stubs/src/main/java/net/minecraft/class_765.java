// Stand-in for Minecraft's class_765 (LightmapTextureManager): packs block and sky light; the lightmap itself is not built.
package net.minecraft;

public class class_765 implements AutoCloseable {
    /** MAX_LIGHT_COORDINATE */
    public static final int field_32767 = 15728880;

    /** pack */
    public static int method_23687(int block, int sky) {
        return block << 4 | sky << 20;
    }

    /** getBlockLightCoordinates */
    public static int method_24186(int light) {
        return (light & 0xFFFF) >> 4;
    }

    /** getSkyLightCoordinates */
    public static int method_24187(int light) {
        return light >> 20 & 0xFFFF;
    }

    /** update: the sky darkening is read from the world, but no lightmap is built. */
    public void method_3313(float delta) {
        class_310 client = class_310.method_1551();
        if (client != null && client.field_1687 != null) client.field_1687.method_23783(1.0F);
    }

    /** enable */
    public void method_3316() {
    }

    /** disable */
    public void method_3315() {
    }

    @Override
    public void close() {
    }
}
