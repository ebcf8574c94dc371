// Stand-in for Minecraft's class_2940 (TrackedData): the key of one tracked entity value (id and handler).
package net.minecraft;

public final class class_2940<T> {
    private final int id;
    private final class_2941<T> handler;

    public class_2940(int id, class_2941<T> handler) {
        this.id = id;
        this.handler = handler;
    }

    /** id */
    public int comp_2327() { return id; }
    /** dataType */
    public class_2941<T> comp_2328() { return handler; }

    @Override
    public boolean equals(Object o) { return o instanceof class_2940<?> d && d.id == id; }

    @Override
    public int hashCode() { return id; }

    @Override
    public String toString() { return "<entity data: " + id + ">"; }
}
