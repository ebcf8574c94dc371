// Stand-in for Minecraft's class_3448 (StatType): a kind of statistic, one Stat per value.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Map;

public class class_3448<T> {
    private final class_2378<T> registry;
    private final class_2561 name;
    private final Map<T, class_3445<T>> stats = new IdentityHashMap<>();

    public class_3448(class_2378<T> registry, class_2561 name) {
        this.registry = registry;
        this.name = name;
    }

    /** getRegistry */
    public class_2378<T> method_14959() { return registry; }

    /** getName */
    public class_2561 method_48797() { return name; }

    /** hasStat */
    public boolean method_14958(T value) { return stats.containsKey(value); }

    /** getOrCreateStat */
    public synchronized class_3445<T> method_14956(T value) { return stats.computeIfAbsent(value, v -> new class_3445<>(this, v)); }

    @Override
    public String toString() { return "StatType{" + name.getString() + "}"; }
}
