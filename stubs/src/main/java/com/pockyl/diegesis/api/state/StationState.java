// Stand-in for Diegesis' StationState: a station's items (by slot group) and controls, saved to and loaded from NBT.
package com.pockyl.diegesis.api.state;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_7225;

/**
 * What a station holds. Every change is also remembered until {@link #takeChanges()} hands it on
 * (to the station's client behaviour, through {@code StationBehavior.onStateChanged}).
 */
public class StationState {

    private static final String ITEMS = "items";
    private static final String CONTROLS = "controls";

    private final StationSchema schema;
    private final Map<String, class_1799[]> items = new LinkedHashMap<>();
    private final Map<String, Float> controls = new LinkedHashMap<>();
    private final Set<SlotRef> changedSlots = new LinkedHashSet<>();
    private final Set<String> changedControls = new LinkedHashSet<>();

    public StationState(StationSchema schema) {
        this.schema = schema;
        schema.groups().forEach((group, size) -> {
            class_1799[] slots = new class_1799[size];
            Arrays.fill(slots, class_1799.field_8037);
            items.put(group, slots);
        });
        schema.controls().forEach((name, control) -> controls.put(name, control.initial()));
    }

    public StationSchema schema() {
        return schema;
    }

    /** The stacks of one group, by slot (a copy of the array; the stacks are the held ones). */
    public class_1799[] getItems(String group) {
        return group(group).clone();
    }

    public class_1799 getItem(SlotRef slot) {
        class_1799[] slots = group(slot.group());
        check(slot, slots);
        return slots[slot.index()];
    }

    public void setItem(SlotRef slot, class_1799 stack) {
        class_1799[] slots = group(slot.group());
        check(slot, slots);
        slots[slot.index()] = stack == null ? class_1799.field_8037 : stack;
        changedSlots.add(slot);
    }

    /** True when no slot holds an item (controls do not count). */
    public boolean isEmpty() {
        for (class_1799[] slots : items.values()) {
            for (class_1799 stack : slots) {
                if (!stack.method_7960()) {
                    return false;
                }
            }
        }
        return true;
    }

    public float getControl(String name) {
        Float value = controls.get(name);
        if (value == null) {
            throw new IllegalArgumentException("No control " + name + " in this station");
        }
        return value;
    }

    /** Sets a control, kept within its range. */
    public void setControl(String name, float value) {
        StationSchema.Control control = schema.controls().get(name);
        if (control == null) {
            throw new IllegalArgumentException("No control " + name + " in this station");
        }
        controls.put(name, control.clamp(value));
        changedControls.add(name);
    }

    /** Empties every slot and puts every control back to its start. */
    public void reset() {
        items.forEach((group, slots) -> {
            for (int i = 0; i < slots.length; i++) {
                setItem(SlotRef.of(group, i), class_1799.field_8037);
            }
        });
        schema.controls().forEach((name, control) -> setControl(name, control.initial()));
    }

    /** What changed since the last call (and forgets it). */
    public Changes takeChanges() {
        Changes changes = new Changes(Set.copyOf(changedSlots), Set.copyOf(changedControls));
        changedSlots.clear();
        changedControls.clear();
        return changes;
    }

    /** Whether anything changed since the last {@link #takeChanges()}. */
    public boolean hasChanges() {
        return !changedSlots.isEmpty() || !changedControls.isEmpty();
    }

    /**
     * Reads a saved state: {"items": {group: {"slot": stack}}, "controls": {name: value}}. Slots
     * and controls missing from the tag become empty and start values.
     */
    public void load(class_2487 tag, class_7225.class_7874 registries) {
        class_2487 savedItems = tag.method_10562(ITEMS);
        items.forEach((group, slots) -> {
            class_2487 saved = savedItems.method_10562(group);
            for (int i = 0; i < slots.length; i++) {
                String key = Integer.toString(i);
                slots[i] = saved.method_10545(key)
                        ? class_1799.method_57359(registries, saved.method_10562(key))
                        : class_1799.field_8037;
                changedSlots.add(SlotRef.of(group, i));
            }
        });
        class_2487 savedControls = tag.method_10562(CONTROLS);
        schema.controls().forEach((name, control) -> {
            controls.put(name, savedControls.method_10545(name)
                    ? control.clamp(savedControls.method_10583(name)) : control.initial());
            changedControls.add(name);
        });
    }

    /** Writes the state in the form {@link #load} reads; empty slots are left out. */
    public class_2487 save(class_7225.class_7874 registries) {
        class_2487 tag = new class_2487();
        class_2487 savedItems = new class_2487();
        items.forEach((group, slots) -> {
            class_2487 saved = new class_2487();
            for (int i = 0; i < slots.length; i++) {
                if (!slots[i].method_7960()) {
                    saved.method_10566(Integer.toString(i), slots[i].method_57358(registries));
                }
            }
            savedItems.method_10566(group, saved);
        });
        tag.method_10566(ITEMS, savedItems);
        class_2487 savedControls = new class_2487();
        controls.forEach(savedControls::method_10548);
        tag.method_10566(CONTROLS, savedControls);
        return tag;
    }

    private class_1799[] group(String group) {
        class_1799[] slots = items.get(group);
        if (slots == null) {
            throw new IllegalArgumentException("No slot group " + group + " in this station");
        }
        return slots;
    }

    private static void check(SlotRef slot, class_1799[] slots) {
        if (slot.index() < 0 || slot.index() >= slots.length) {
            throw new IndexOutOfBoundsException("Slot " + slot.index() + " of " + slot.group() + " (size " + slots.length + ")");
        }
    }

    /**
     * What changed in a state.
     *
     * @param slots    the slots whose stacks were replaced
     * @param controls the controls that were set
     */
    public record Changes(Set<SlotRef> slots, Set<String> controls) {

        public boolean isEmpty() {
            return slots.isEmpty() && controls.isEmpty();
        }
    }
}
