// Stand-in for Minecraft's class_259 (VoxelShapes): makes and compares box-list shapes.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_259 {
    private static final class_265 EMPTY = new class_265(List.of());
    private static final class_265 FULL = new class_265(List.of(new class_238(0, 0, 0, 1, 1, 1)));

    /** empty */
    public static class_265 method_1073() { return EMPTY; }

    /** fullCube */
    public static class_265 method_1077() { return FULL; }

    /** cuboid */
    public static class_265 method_1078(class_238 box) {
        // As the game's: a box with no volume is the empty shape.
        boolean flat = box.field_1320 - box.field_1323 < 1.0E-7 || box.field_1325 - box.field_1322 < 1.0E-7 || box.field_1324 - box.field_1321 < 1.0E-7;
        return flat ? EMPTY : new class_265(List.of(box));
    }

    /** cuboid */
    public static class_265 method_1081(double x1, double y1, double z1, double x2, double y2, double z2) {
        return method_1078(new class_238(x1, y1, z1, x2, y2, z2));
    }

    /** union */
    public static class_265 method_1084(class_265 a, class_265 b) {
        List<class_238> all = new ArrayList<>(a.method_1090());
        all.addAll(b.method_1090());
        return new class_265(all);
    }

    /**
     * matchesAnywhere: whether the function holds for a point inside one shape and/or the other. Checked for
     * AND (the shapes overlap), OR (either is non-empty) and ONLY_FIRST (part of the first lies outside the second,
     * approximated box by box).
     */
    public static boolean method_1074(class_265 a, class_265 b, class_247 function) {
        if (function.apply(false, false)) return true;
        boolean onlyFirst = function.apply(true, false), onlySecond = function.apply(false, true), both = function.apply(true, true);
        if (both) {
            for (class_238 x : a.method_1090()) for (class_238 y : b.method_1090()) if (x.method_994(y)) return true;
        }
        if (onlyFirst && !a.method_1110() && !covered(a, b)) return true;
        return onlySecond && !b.method_1110() && !covered(b, a);
    }

    private static boolean covered(class_265 inner, class_265 outer) {
        for (class_238 box : inner.method_1090()) {
            boolean inside = false;
            for (class_238 o : outer.method_1090()) {
                if (box.field_1323 >= o.field_1323 && box.field_1322 >= o.field_1322 && box.field_1321 >= o.field_1321
                        && box.field_1320 <= o.field_1320 && box.field_1325 <= o.field_1325 && box.field_1324 <= o.field_1324) {
                    inside = true;
                    break;
                }
            }
            if (!inside) return false;
        }
        return true;
    }
}
