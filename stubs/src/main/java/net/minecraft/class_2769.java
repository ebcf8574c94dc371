// Stand-in for Minecraft's class_2769 (Property): a named block-state property with its allowed values.
package net.minecraft;

import java.util.Collection;
import java.util.Optional;

public abstract class class_2769<T extends Comparable<T>> {
    private final Class<T> type;
    private final String name;

    protected class_2769(String name, Class<T> type) {
        this.type = type;
        this.name = name;
    }

    /** getName */
    public String method_11899() { return name; }

    /** getType */
    public Class<T> method_11902() { return type; }

    /** getValues */
    public abstract Collection<T> method_11898();

    /** name: the value's name as written in a state string */
    public abstract String method_11901(T value);

    /** parse */
    public abstract Optional<T> method_11900(String name);

    @Override
    public String toString() { return "Property{name=" + name + ", clazz=" + type + ", values=" + method_11898() + "}"; }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof class_2769<?> p && type.equals(p.type) && name.equals(p.name) && method_11898().equals(p.method_11898()));
    }

    @Override
    public int hashCode() { return 31 * (31 * type.hashCode() + name.hashCode()) + method_11898().hashCode(); }
}
