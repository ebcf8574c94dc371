// Stand-in for Minecraft's class_2378 (Registry): ids, keys and registered entries of one kind of value, with their tags.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public interface class_2378<T> extends Iterable<T> {
    /** getKey: this registry's own key. */
    class_5321<? extends class_2378<T>> method_30517();

    /** getId */
    class_2960 method_10221(T value);

    /** get */
    T method_10223(class_2960 id);

    /** containsId */
    boolean method_10250(class_2960 id);

    /** getOrEmpty */
    default Optional<T> method_17966(class_2960 id) { return Optional.ofNullable(method_10223(id)); }

    /** get */
    T method_29107(class_5321<T> key);

    /** getKey */
    Optional<class_5321<T>> method_29113(T value);

    /** getEntry */
    Optional<class_6880.class_6883<T>> method_40264(class_5321<T> key);

    /** getEntryList */
    Optional<class_6885.class_6888<T>> method_40266(class_6862<T> tag);

    /** entryOf */
    default class_6880.class_6883<T> method_40290(class_5321<T> key) {
        return method_40264(key).orElseThrow(() -> new IllegalStateException("Missing key in " + method_30517() + ": " + key));
    }

    /** getEntry: the registered reference of a value, or a direct entry when it is not registered. */
    class_6880<T> method_47983(T value);

    /** getEntry */
    default Optional<class_6880.class_6883<T>> method_55841(class_2960 id) {
        return method_40264(class_5321.method_29179(method_30517(), id));
    }

    /** size */
    int method_10204();

    /** populateTags: replaces every tag of this registry. */
    void method_40257(Map<class_6862<T>, List<class_6880<T>>> tags);

    /** register */
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        return method_39197(registry, class_5321.method_29179(registry.method_30517(), id), entry);
    }

    /** register */
    static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) {
        ((class_2385<V>) registry).method_10272(key, entry);
        return entry;
    }

    /** registerReference */
    static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T entry) {
        return ((class_2385<T>) registry).method_10272(class_5321.method_29179(registry.method_30517(), id), entry);
    }
}
