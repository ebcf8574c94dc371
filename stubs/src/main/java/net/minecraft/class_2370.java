// Stand-in for Minecraft's class_2370 (SimpleRegistry): maps id, key and value both ways, keeps insertion order and tags.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

public class class_2370<T> implements class_2385<T>, class_7922<T>, class_7225.class_7226<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final class_2960 defaultId;
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();
    private final List<T> values = new ArrayList<>();
    private final Map<class_6862<T>, class_6885.class_6888<T>> tags = new HashMap<>();

    /** A registry without a default value. */
    public class_2370(class_5321<? extends class_2378<T>> key) {
        this(key, null);
    }

    /** A registry whose get/getId answer the value of defaultId for unknown ids and values. */
    public class_2370(class_5321<? extends class_2378<T>> key, class_2960 defaultId) {
        this.key = key;
        this.defaultId = defaultId;
    }

    @Override
    public class_5321<? extends class_2378<T>> method_30517() { return key; }

    /**
     * An entry can be added at any time and gets no raw numeric id. The game's registry gives each
     * entry the next raw id and throws once the registry has been frozen.
     */
    @Override
    public class_6880.class_6883<T> method_10272(class_5321<T> entryKey, T value) {
        class_2960 id = entryKey.method_29177();
        if (byId.containsKey(id)) throw new IllegalStateException("Adding duplicate key '" + entryKey + "' to registry " + key.method_29177());
        if (byValue.containsKey(value)) throw new IllegalStateException("Adding duplicate value '" + value + "' to registry " + key.method_29177());
        class_6880.class_6883<T> ref = new class_6880.class_6883<>(entryKey, value);
        byId.put(id, ref);
        byValue.put(value, ref);
        values.add(value);
        return ref;
    }

    @Override
    public class_2960 method_10221(T value) {
        class_6880.class_6883<T> ref = byValue.get(value);
        return ref != null ? ref.method_40237().method_29177() : defaultId;
    }

    @Override
    public T method_10223(class_2960 id) {
        class_6880.class_6883<T> ref = id == null ? null : byId.get(id);
        if (ref == null && defaultId != null) ref = byId.get(defaultId);
        return ref != null ? ref.comp_349() : null;
    }

    @Override
    public Optional<T> method_17966(class_2960 id) {
        class_6880.class_6883<T> ref = byId.get(id);
        return ref != null ? Optional.of(ref.comp_349()) : Optional.empty();
    }

    @Override
    public boolean method_10250(class_2960 id) { return byId.containsKey(id); }

    @Override
    public T method_29107(class_5321<T> entryKey) {
        return entryKey == null ? null : method_17966(entryKey.method_29177()).orElse(null);
    }

    @Override
    public Optional<class_5321<T>> method_29113(T value) {
        class_6880.class_6883<T> ref = byValue.get(value);
        return ref != null ? Optional.of(ref.method_40237()) : Optional.empty();
    }

    @Override
    public Optional<class_6880.class_6883<T>> method_40264(class_5321<T> entryKey) {
        return Optional.ofNullable(byId.get(entryKey.method_29177()));
    }

    @Override
    public Optional<class_6880.class_6883<T>> method_46746(class_5321<T> entryKey) { return method_40264(entryKey); }

    @Override
    public Optional<class_6885.class_6888<T>> method_40266(class_6862<T> tag) { return Optional.ofNullable(tags.get(tag)); }

    @Override
    public class_6880<T> method_47983(T value) {
        class_6880.class_6883<T> ref = byValue.get(value);
        return ref != null ? ref : class_6880.method_40223(value);
    }

    @Override
    public Stream<class_6880.class_6883<T>> method_42017() { return byId.values().stream(); }

    @Override
    public int method_10204() { return values.size(); }

    @Override
    public class_2960 method_10137() { return defaultId; }

    @Override
    public void method_40257(Map<class_6862<T>, List<class_6880<T>>> newTags) {
        for (class_6880.class_6883<T> ref : byId.values()) ref.tags.clear();
        // As the game binds its named sets, the sets already handed out are refilled in place.
        for (class_6885.class_6888<T> named : tags.values()) named.entries.clear();
        newTags.forEach((tag, entries) -> {
            class_6885.class_6888<T> named = method_40260(tag);
            for (class_6880<T> entry : entries) {
                named.entries.add(entry);
                if (entry instanceof class_6880.class_6883<T> ref) ref.tags.add(tag);
            }
        });
    }

    /** getOrCreateEntryList: the named set of the tag, empty until tags are populated. */
    public class_6885.class_6888<T> method_40260(class_6862<T> tag) {
        return tags.computeIfAbsent(tag, class_6885.class_6888::new);
    }

    @Override
    public Iterator<T> iterator() { return List.copyOf(values).iterator(); }

    @Override
    public String toString() { return "Registry[" + key.method_29177() + " (" + values.size() + ")]"; }
}
