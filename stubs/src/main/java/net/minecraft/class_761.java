// Stand-in for Minecraft's class_761 (WorldRenderer): tracks the world it draws, its tick count and sections marked for rebuild; draws nothing.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;
import org.joml.Matrix4f;

public class class_761 implements AutoCloseable {
    private final class_310 client;
    /** world */
    private class_638 field_4085;
    /** ticks */
    private int field_4073;
    private final Set<Long> dirtySections = new LinkedHashSet<>();

    public class_761(class_310 client) {
        this.client = client;
    }

    /** setWorld */
    public void method_3244(class_638 world) {
        this.field_4085 = world;
        this.dirtySections.clear();
    }

    /** tick */
    public void method_3252() {
        this.field_4073++;
    }

    /** getLightmapCoordinates: full light (no light engine here). */
    public static int method_23794(class_1920 world, class_2338 pos) {
        return class_765.method_23687(15, 15);
    }

    /** renderClouds: nothing is drawn. */
    public void method_3259(class_4587 matrices, Matrix4f positionMatrix, Matrix4f projectionMatrix, float tickDelta,
                            double cameraX, double cameraY, double cameraZ) {
    }

    /** buildSkyBuffer: the sky disc mesh. */
    private static class_9801 method_34550(class_289 tessellator, float y) {
        float radius = Math.signum(y) * 512.0F;
        class_287 builder = tessellator.method_60827(class_293.class_5596.field_27381, class_290.field_1592);
        builder.method_22912(0.0F, y, 0.0F);
        for (int i = -180; i <= 180; i += 45) {
            float angle = i * ((float) Math.PI / 180.0F);
            builder.method_22912(radius * class_3532.method_15362(angle), y, 512.0F * class_3532.method_15374(angle));
        }
        return builder.method_60800();
    }

    /** scheduleChunkRender: the section is remembered as needing a rebuild. */
    private void method_3295(int x, int y, int z, boolean important) {
        this.dirtySections.add(((long) x & 0x3FFFFFL) << 42 | ((long) y & 0xFFFFFL) | ((long) z & 0x3FFFFFL) << 20);
    }

    /** scheduleBlockRenders */
    public void method_8571(int x, int y, int z) {
        method_3295(x, y, z, false);
    }

    /** isRenderingReady */
    public boolean method_40050(class_2338 pos) {
        return this.field_4085 != null;
    }

    /** The section positions marked for rebuild (stand-in helper). */
    public Set<Long> standInDirtySections() {
        return java.util.Collections.unmodifiableSet(this.dirtySections);
    }

    @Override
    public void close() {
    }
}
