// Stand-in for Minecraft's class_2350 (Direction): the six directions with their ids, offsets, rotations and axes.
package net.minecraft;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.function.Predicate;

public enum class_2350 implements class_3542 {
    /** DOWN */
    field_11033(0, 1, -1, "down", class_2351.field_11052, 0, -1, 0),
    /** UP */
    field_11036(1, 0, -1, "up", class_2351.field_11052, 0, 1, 0),
    /** NORTH */
    field_11043(2, 3, 2, "north", class_2351.field_11051, 0, 0, -1),
    /** SOUTH */
    field_11035(3, 2, 0, "south", class_2351.field_11051, 0, 0, 1),
    /** WEST */
    field_11039(4, 5, 1, "west", class_2351.field_11048, -1, 0, 0),
    /** EAST */
    field_11034(5, 4, 3, "east", class_2351.field_11048, 1, 0, 0);

    private final int id;
    private final int oppositeId;
    private final int horizontal;
    private final String name;
    private final class_2351 axis;
    private final class_2382 vector;

    class_2350(int id, int oppositeId, int horizontal, String name, class_2351 axis, int x, int y, int z) {
        this.id = id;
        this.oppositeId = oppositeId;
        this.horizontal = horizontal;
        this.name = name;
        this.axis = axis;
        this.vector = new class_2382(x, y, z);
    }

    /** byId */
    public static class_2350 method_10143(int id) { return values()[Math.abs(id % 6)]; }

    /** fromHorizontal */
    public static class_2350 method_10139(int horizontal) {
        return switch (Math.abs(horizontal % 4)) {
            case 0 -> field_11035;
            case 1 -> field_11039;
            case 2 -> field_11043;
            default -> field_11034;
        };
    }

    /** getFacing: the direction closest to the vector. */
    public static class_2350 method_10142(double x, double y, double z) {
        class_2350 best = field_11043;
        // Starting from negative infinity, a zero vector gives DOWN: its dot product of 0 beats
        // the start, and no later direction scores higher. The game starts from the smallest
        // positive float, so a zero vector keeps NORTH there.
        double bestDot = Double.NEGATIVE_INFINITY;
        for (class_2350 d : values()) {
            double dot = x * d.method_10148() + y * d.method_10164() + z * d.method_10165();
            if (dot > bestDot) {
                bestDot = dot;
                best = d;
            }
        }
        return best;
    }

    /** getId */
    public int method_10146() { return id; }

    /** getHorizontal */
    public int method_10161() { return horizontal; }

    /** asRotation */
    public float method_10144() { return (float) ((horizontal & 3) * 90); }

    /** fromRotation */
    public static class_2350 method_10150(double rotation) { return method_10139(class_3532.method_15357(rotation / 90.0 + 0.5) & 3); }

    /** getOffsetX */
    public int method_10148() { return vector.method_10263(); }

    /** getOffsetY */
    public int method_10164() { return vector.method_10264(); }

    /** getOffsetZ */
    public int method_10165() { return vector.method_10260(); }

    /** getName */
    public String method_10151() { return name; }

    @Override
    public String method_15434() { return name; }

    /** getOpposite */
    public class_2350 method_10153() { return method_10143(oppositeId); }

    /** getVector */
    public class_2382 method_10163() { return vector; }

    /** getAxis */
    public class_2350.class_2351 method_10166() { return axis; }

    /** rotateYClockwise */
    public class_2350 method_10170() {
        return switch (this) {
            case field_11043 -> field_11034;
            case field_11034 -> field_11035;
            case field_11035 -> field_11039;
            case field_11039 -> field_11043;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    /** rotateYCounterclockwise */
    public class_2350 method_10160() { return method_10170().method_10153(); }

    @Override
    public String toString() { return name; }

    /** Direction$Axis */
    public enum class_2351 implements class_3542, Predicate<class_2350> {
        /** X */
        field_11048("x"),
        /** Y */
        field_11052("y"),
        /** Z */
        field_11051("z");

        private final String name;

        class_2351(String name) { this.name = name; }

        @Override
        public String method_15434() { return name; }

        /** isHorizontal */
        public boolean method_10179() { return this != field_11052; }

        /** isVertical */
        public boolean method_10178() { return this == field_11052; }

        @Override
        public boolean test(class_2350 d) { return d != null && d.method_10166() == this; }

        @Override
        public String toString() { return name; }
    }

    /** Direction$Type */
    public enum class_2353 implements Iterable<class_2350>, Predicate<class_2350> {
        /** HORIZONTAL */
        field_11062(field_11043, field_11034, field_11035, field_11039),
        /** VERTICAL */
        field_11064(field_11036, field_11033);

        private final class_2350[] facings;

        class_2353(class_2350... facings) { this.facings = facings; }

        @Override
        public boolean test(class_2350 d) { return d != null && Arrays.asList(facings).contains(d); }

        @Override
        public Iterator<class_2350> iterator() { return Arrays.asList(facings).iterator(); }
    }
}
