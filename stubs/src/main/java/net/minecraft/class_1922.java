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
     * raycast: steps block by block from start to end and hits the first non-air block (whole
     * blocks; no shapes), else misses at the end.
     */
    default class_3965 method_17742(class_3959 context) {
        class_243 from = context.method_17750(), to = context.method_17747();
        double dx = to.field_1352 - from.field_1352, dy = to.field_1351 - from.field_1351, dz = to.field_1350 - from.field_1350;
        double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
        int steps = Math.max(1, (int) Math.ceil(len * 8));
        class_2338 last = null;
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            class_243 at = new class_243(from.field_1352 + dx * t, from.field_1351 + dy * t, from.field_1350 + dz * t);
            class_2338 pos = class_2338.method_49637(at.field_1352, at.field_1351, at.field_1350);
            if (pos.equals(last)) continue;
            class_2680 state = method_8320(pos);
            boolean fluid = context.fluidHandling() != class_3959.class_242.field_1348 && !method_8316(pos).method_15769();
            if (!state.method_26215() || fluid) {
                class_2350 side = last == null ? facing(-dx, -dy, -dz)
                        : facing(last.method_10263() - pos.method_10263(), last.method_10264() - pos.method_10264(), last.method_10260() - pos.method_10260());
                return new class_3965(at, side, pos, last == null);
            }
            last = pos;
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
