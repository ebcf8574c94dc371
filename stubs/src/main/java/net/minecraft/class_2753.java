// Stand-in for Minecraft's class_2753 (DirectionProperty): a state property over directions.
package net.minecraft;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

public class class_2753 extends class_2754<class_2350> {
    protected class_2753(String name, Collection<class_2350> values) {
        super(name, class_2350.class, values);
    }

    /** of: every direction */
    public static class_2753 method_11844(String name) { return method_11845(name, d -> true); }

    /** of: the directions the filter accepts */
    public static class_2753 method_11845(String name, Predicate<class_2350> filter) {
        return new class_2753(name, Arrays.stream(class_2350.values()).filter(filter).toList());
    }

    /** of: the given directions */
    public static class_2753 method_11846(String name, class_2350... values) { return new class_2753(name, List.of(values)); }
}
