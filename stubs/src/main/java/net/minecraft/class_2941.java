// Stand-in for Minecraft's class_2941 (TrackedDataHandler): names the value type of a tracked entity value.
package net.minecraft;

/** Handler for one kind of tracked value. Values are held in the same JVM, so only {@link #copy} is used. */
public interface class_2941<T> {
    /** copy: the value kept by a tracker; immutable values are returned as they are. */
    default T method_12714(T value) { return value; }
}
