// Stand-in for Minecraft's class_3445 (Stat): one statistic, a stat type with a value (e.g. a custom stat id).
package net.minecraft;

public class class_3445<T> {
    private final class_3448<T> type;
    private final T value;

    protected class_3445(class_3448<T> type, T value) {
        this.type = type;
        this.value = value;
    }

    /** getType */
    public class_3448<T> method_14949() { return type; }

    /** getValue */
    public T method_14951() { return value; }

    @Override
    public String toString() { return "Stat{type=" + type + ", value=" + value + "}"; }
}
