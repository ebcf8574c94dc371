// Stand-in for Minecraft's class_3414 (SoundEvent): a sound named by its id.
package net.minecraft;

import java.util.Optional;

public class class_3414 {
    private final class_2960 id;
    private final Optional<Float> fixedRange;

    private class_3414(class_2960 id, Optional<Float> fixedRange) {
        this.id = id;
        this.fixedRange = fixedRange;
    }

    /** getId */
    public class_2960 method_14833() { return id; }

    /** getDistanceToTravel */
    public float method_43044(float volume) { return fixedRange.orElse(volume > 1.0F ? 16.0F * volume : 16.0F); }

    /** of: a variable-range sound */
    public static class_3414 method_47908(class_2960 id) { return new class_3414(id, Optional.empty()); }

    /** of: a fixed-range sound */
    public static class_3414 method_47909(class_2960 id, float range) { return new class_3414(id, Optional.of(range)); }

    @Override
    public String toString() { return id.toString(); }
}
