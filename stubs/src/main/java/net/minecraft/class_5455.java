// Stand-in for Minecraft's class_5455 (DynamicRegistryManager): finds registries by key, the static ones and the data-driven ones.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public interface class_5455 extends class_7225.class_7874 {
    /** getOptional */
    <E> Optional<class_2378<E>> method_33310(class_5321<? extends class_2378<? extends E>> key);

    /** get */
    default <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        return this.<E>method_33310(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key.method_29177()));
    }

    @Override
    @SuppressWarnings("unchecked")
    default <T> Optional<class_7225.class_7226<T>> method_46759(class_5321<? extends class_2378<? extends T>> key) {
        return this.<T>method_33310(key).map(r -> (class_7225.class_7226<T>) r);
    }

    /** DynamicRegistryManager$Immutable */
    interface class_6890 extends class_5455 {
    }

    /**
     * DynamicRegistryManager$ImmutableImpl: every static registry of class_7923, and one registry per other key,
     * made empty the first time it is asked for so that data loading can fill it.
     */
    class class_6892 implements class_6890 {
        private final Map<class_2960, class_2378<?>> registries = new LinkedHashMap<>();

        public class_6892() {
            for (class_2378<?> registry : class_7923.all()) registries.put(registry.method_30517().method_29177(), registry);
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public synchronized <E> Optional<class_2378<E>> method_33310(class_5321<? extends class_2378<? extends E>> key) {
            class_2378<?> registry = registries.computeIfAbsent(key.method_29177(), id -> new class_2370(key));
            return Optional.of((class_2378<E>) registry);
        }
    }
}
