// Stand-in for Minecraft's class_2945 (DataTracker): holds an entity's tracked values by key.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The tracked values of one entity. Keys are made once per entity class with {@link #method_12791};
 * ids count on from the nearest superclass that registered keys, as in the game.
 */
public class class_2945 {
    private static final Map<Class<?>, Integer> LAST_ID = new HashMap<>();

    private final class_1297 owner;
    private final Map<class_2940<?>, Object> values;
    private boolean dirty;

    private class_2945(class_1297 owner, Map<class_2940<?>, Object> values) {
        this.owner = owner;
        this.values = values;
    }

    /** set: stores the value and tells the entity. */
    public <T> void method_12778(class_2940<T> key, T value) {
        if (!values.containsKey(key)) throw new IllegalArgumentException("Data value id not found: " + key);
        Object old = values.get(key);
        if (java.util.Objects.equals(old, value)) return;
        values.put(key, key.comp_2328().method_12714(value));
        dirty = true;
        if (owner != null) owner.method_5674(key);
    }

    /** get */
    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> key) {
        if (!values.containsKey(key)) throw new IllegalArgumentException("Data value id not found: " + key);
        return (T) values.get(key);
    }

    /** isDirty */
    public boolean method_12786() { return dirty; }

    /** registerData: a new key for the given entity class. */
    public static <T> class_2940<T> method_12791(Class<?> entityClass, class_2941<T> handler) {
        synchronized (LAST_ID) {
            int id = 0;
            for (Class<?> c = entityClass.getSuperclass(); c != null; c = c.getSuperclass()) {
                Integer last = LAST_ID.get(c);
                if (last != null) { id = last + 1; break; }
            }
            Integer own = LAST_ID.get(entityClass);
            if (own != null) id = Math.max(id, own + 1);
            LAST_ID.put(entityClass, id);
            return new class_2940<>(id, handler);
        }
    }

    /** DataTracker$Builder: collects the keys and start values of one entity. */
    public static class class_9222 {
        private final class_1297 owner;
        private final Map<class_2940<?>, Object> values = new LinkedHashMap<>();

        public class_9222(class_1297 owner) {
            this.owner = owner;
        }

        /** add */
        public <T> class_2945.class_9222 method_56912(class_2940<T> key, T value) {
            if (values.containsKey(key)) throw new IllegalArgumentException("Duplicate id value for " + key);
            values.put(key, key.comp_2328().method_12714(value));
            return this;
        }

        /** build */
        public class_2945 method_56916() {
            return new class_2945(owner, values);
        }
    }
}
