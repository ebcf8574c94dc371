// Stand-in for Minecraft's class_1922 (BlockView): reads block states, fluids and block entities; raycasts through blocks.
package net.minecraft;

public interface class_1922 {
    /** getBlockState */
    class_2680 method_8320(class_2338 pos);

    /** getFluidState */
    class_3610 method_8316(class_2338 pos);

    /** getBlockEntity */
    class_2586 method_8321(class_2338 pos);

    /**
     * raycast: walks the blocks the segment passes through, one face at a time as the game does (so it never slips
     * between two blocks that meet at an edge), and hits the first non-air block (whole blocks; no shapes), else
     * misses at the end.
     */
    default class_3965 method_17742(class_3959 context) {
        class_243 from = context.method_17750(), to = context.method_17747();
        double dx = to.field_1352 - from.field_1352, dy = to.field_1351 - from.field_1351, dz = to.field_1350 - from.field_1350;
        int x = class_3532.method_15357(from.field_1352), y = class_3532.method_15357(from.field_1351), z = class_3532.method_15357(from.field_1350);
        int sx = (int) Math.signum(dx), sy = (int) Math.signum(dy), sz = (int) Math.signum(dz);
        // The part of the segment to the next block face on each axis, and between faces.
        double tx = sx == 0 ? Double.MAX_VALUE : (sx > 0 ? x + 1 - from.field_1352 : from.field_1352 - x) / Math.abs(dx);
        double ty = sy == 0 ? Double.MAX_VALUE : (sy > 0 ? y + 1 - from.field_1351 : from.field_1351 - y) / Math.abs(dy);
        double tz = sz == 0 ? Double.MAX_VALUE : (sz > 0 ? z + 1 - from.field_1350 : from.field_1350 - z) / Math.abs(dz);
        double ex = sx == 0 ? Double.MAX_VALUE : 1.0 / Math.abs(dx), ey = sy == 0 ? Double.MAX_VALUE : 1.0 / Math.abs(dy),
                ez = sz == 0 ? Double.MAX_VALUE : 1.0 / Math.abs(dz);
        double t = 0.0;
        class_2350 side = null;
        while (t <= 1.0) {
            class_2338 pos = new class_2338(x, y, z);
            boolean fluid = context.fluidHandling() != class_3959.class_242.field_1348 && !method_8316(pos).method_15769();
            if (!method_8320(pos).method_26215() || fluid) {
                class_243 at = new class_243(from.field_1352 + dx * t, from.field_1351 + dy * t, from.field_1350 + dz * t);
                return new class_3965(at, side == null ? facing(-dx, -dy, -dz) : side, pos, side == null);
            }
            if (tx < ty && tx < tz) {
                t = tx; tx += ex; x += sx; side = sx > 0 ? class_2350.field_11039 : class_2350.field_11034;
            } else if (ty < tz) {
                t = ty; ty += ey; y += sy; side = sy > 0 ? class_2350.field_11033 : class_2350.field_11036;
            } else {
                t = tz; tz += ez; z += sz; side = sz > 0 ? class_2350.field_11043 : class_2350.field_11035;
            }
        }
        return class_3965.method_17778(to, facing(-dx, -dy, -dz), class_2338.method_49637(to.field_1352, to.field_1351, to.field_1350));
    }

    /** The direction closest to (x, y, z). */
    private static class_2350 facing(double x, double y, double z) {
        double ax = Math.abs(x), ay = Math.abs(y), az = Math.abs(z);
        if (ay >= ax && ay >= az) return y < 0 ? class_2350.field_11033 : class_2350.field_11036;
        if (ax >= az) return x < 0 ? class_2350.field_11039 : class_2350.field_11034;
        return z < 0 ? class_2350.field_11043 : class_2350.field_11035;
    }
}
