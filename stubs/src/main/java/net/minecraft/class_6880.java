// Stand-in for Minecraft's class_6880 (RegistryEntry): a registry value, with its key and tags when it is a registered reference.
package net.minecraft;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

public interface class_6880<T> {
    /** value */
    T comp_349();

    /** isIn */
    default boolean method_40220(class_6862<T> tag) { return false; }

    /** matchesId */
    default boolean method_40226(class_2960 id) { return method_40230().map(k -> k.method_29177().equals(id)).orElse(false); }

    /** streamTags */
    default Stream<class_6862<T>> method_40228() { return Stream.empty(); }

    /** getKey */
    default Optional<class_5321<T>> method_40230() { return Optional.empty(); }

    /** matches: the same key, or the same value when unkeyed. */
    default boolean method_55838(class_6880<T> other) {
        Optional<class_5321<T>> key = method_40230();
        if (key.isPresent()) return other.method_40230().equals(key);
        return other.comp_349() == comp_349();
    }

    /** getIdAsString */
    default String method_55840() { return method_40230().map(k -> k.method_29177().toString()).orElse("[unregistered]"); }

    /** of: a direct (unregistered) entry. */
    static <T> class_6880<T> method_40223(T value) { return new class_6881<>(value); }

    /** RegistryEntry$Direct */
    record class_6881<T>(T comp_349) implements class_6880<T> {
    }

    /** RegistryEntry$Reference: an entry registered under a key, with the tags it belongs to. */
    class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private T value;
        final Set<class_6862<T>> tags = new HashSet<>();

        class_6883(class_5321<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        /** registryKey */
        public class_5321<T> method_40237() { return key; }

        @Override
        public T comp_349() { return value; }

        void setValue(T value) { this.value = value; }

        @Override
        public boolean method_40220(class_6862<T> tag) { return tags.contains(tag); }

        @Override
        public Stream<class_6862<T>> method_40228() { return tags.stream(); }

        @Override
        public Optional<class_5321<T>> method_40230() { return Optional.of(key); }

        @Override
        public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
