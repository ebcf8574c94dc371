// Stand-in for Minecraft's class_47 (LootContext): one loot roll's world, random, parameters and the tables it has entered.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;

public class class_47 {
    /** parameters */
    private final class_8567 field_44882;
    /** random */
    private final class_5819 field_920;
    /** activeEntries: the tables (and other elements) this roll is inside of, to stop loops. */
    public final Set<class_47.class_8487<?>> field_927 = new LinkedHashSet<>();

    class_47(class_8567 parameters, class_5819 random) {
        this.field_44882 = parameters;
        this.field_920 = random;
    }

    /** hasParameter */
    public boolean method_300(class_169<?> parameter) {
        return field_44882.method_51867(parameter);
    }

    /** get: the parameter's value, or null. */
    public <T> T method_296(class_169<T> parameter) {
        return field_44882.method_51868(parameter);
    }

    /** getRandom */
    public class_5819 method_294() {
        return field_920;
    }

    /** getWorld */
    public class_3218 method_299() {
        return field_44882.method_51863();
    }

    /** getLuck */
    public float method_302() {
        return field_44882.method_51866();
    }

    /** isActive */
    public boolean method_298(class_47.class_8487<?> entry) {
        return field_927.contains(entry);
    }

    /** markActive: false if already inside this element. */
    public boolean method_297(class_47.class_8487<?> entry) {
        return field_927.add(entry);
    }

    /** markInactive */
    public void method_295(class_47.class_8487<?> entry) {
        field_927.remove(entry);
    }

    /** table: the entry standing for a loot table. */
    public static class_47.class_8487<class_52> method_51187(class_52 table) {
        return new class_8487<>("table", table);
    }

    /** LootContext$Entry: an element a roll has entered, by kind and value. */
    public record class_8487<T>(String comp_1472, T comp_1473) {
    }

    /** LootContext$Builder */
    public static class class_48 {
        private final class_8567 parameters;
        private class_5819 random;

        public class_48(class_8567 parameters) {
            this.parameters = parameters;
        }

        /** random */
        public class_47.class_48 method_304(long seed) {
            this.random = class_5819.method_43049(seed);
            return this;
        }

        /** build */
        public class_47 method_309(Optional<class_2960> randomSequence) {
            class_5819 source = random != null ? random : class_5819.method_43047();
            return new class_47(parameters, source);
        }
    }
}
