// Stand-in for Diegesis' StationSchema: the item slot groups and the number controls a station has.
package com.pockyl.diegesis.api.state;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StationSchema {

    /** A number control: its range and starting value. */
    public record Control(float min, float max, float initial) {

        public float clamp(float value) {
            return Math.max(min, Math.min(max, value));
        }
    }

    private final Map<String, Integer> groups;
    private final Map<String, Control> controls;

    private StationSchema(Map<String, Integer> groups, Map<String, Control> controls) {
        this.groups = Collections.unmodifiableMap(new LinkedHashMap<>(groups));
        this.controls = Collections.unmodifiableMap(new LinkedHashMap<>(controls));
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Slot groups and their sizes, in declaration order. */
    public Map<String, Integer> groups() {
        return groups;
    }

    /** Controls, in declaration order. */
    public Map<String, Control> controls() {
        return controls;
    }

    public static final class Builder {
        private final Map<String, Integer> groups = new LinkedHashMap<>();
        private final Map<String, Control> controls = new LinkedHashMap<>();

        private Builder() {
        }

        /** A group of {@code slots} item slots. */
        public Builder items(String group, int slots) {
            if (slots <= 0) {
                throw new IllegalArgumentException("A slot group needs at least one slot: " + group);
            }
            groups.put(group, slots);
            return this;
        }

        /** A number control kept within [min, max], starting at {@code initial}. */
        public Builder control(String name, float min, float max, float initial) {
            if (min > max) {
                throw new IllegalArgumentException("Empty range for control " + name);
            }
            controls.put(name, new Control(min, max, Math.max(min, Math.min(max, initial))));
            return this;
        }

        public StationSchema build() {
            return new StationSchema(groups, controls);
        }
    }
}
