// Stand-in for Minecraft's class_169 (LootContextParameter): a named, typed value a loot context may carry.
package net.minecraft;

public class class_169<T> {
    /** id */
    private final class_2960 field_1213;

    public class_169(class_2960 id) {
        this.field_1213 = id;
    }

    /** getId */
    public class_2960 method_746() {
        return field_1213;
    }

    @Override
    public String toString() {
        return "<parameter " + field_1213 + ">";
    }
}
