// Stand-in for Minecraft's class_26 (PersistentStateManager): a world's saved states by name (kept in memory, saved as NBT on request).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_26 {
    private final Map<String, class_18> loaded = new HashMap<>();
    /** Saved NBT by name: what {@link #method_125} wrote, read back by getOrCreate. */
    private final Map<String, class_2487> saved = new HashMap<>();
    private final class_7225.class_7874 registries;

    public class_26(class_7225.class_7874 registries) {
        this.registries = registries;
    }

    /** getOrCreate: the loaded state, else one read from saved data, else a new one. */
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        class_18 state = loaded.get(id);
        if (state == null) {
            class_2487 nbt = saved.get(id);
            state = nbt != null ? type.comp_1964().apply(nbt, registries) : type.comp_1963().get();
            loaded.put(id, state);
        }
        return (T) state;
    }

    /** save: writes every dirty state. */
    public void method_125() {
        loaded.forEach((id, state) -> {
            if (state.method_79()) {
                saved.put(id, state.method_75(new class_2487(), registries));
                state.method_78(false);
            }
        });
    }
}
