// Stand-in for Minecraft's class_5132 (DefaultAttributeContainer): the default attribute values of an entity type.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Default base values by attribute; a living entity's attributes start from these. */
public class class_5132 {
    private final Map<class_6880<class_1320>, Double> defaults;

    public class_5132(Map<class_6880<class_1320>, Double> defaults) {
        this.defaults = Map.copyOf(defaults);
    }

    /** has */
    public boolean method_27310(class_6880<class_1320> attribute) { return defaults.containsKey(attribute); }

    /** getBaseValue */
    public double method_26864(class_6880<class_1320> attribute) {
        Double v = defaults.get(attribute);
        if (v == null) throw new IllegalArgumentException("Can't find attribute " + attribute.method_55840());
        return v;
    }

    /** createOverride: a fresh instance with the default base value, or null when the type lacks the attribute. */
    public class_1324 method_26865(java.util.function.Consumer<class_1324> updateCallback, class_6880<class_1320> attribute) {
        Double v = defaults.get(attribute);
        if (v == null) return null;
        class_1324 instance = new class_1324(attribute, updateCallback);
        instance.method_6192(v);
        return instance;
    }

    /** builder */
    public static class_5132.class_5133 method_26861() { return new class_5133(); }

    /** DefaultAttributeContainer$Builder */
    public static class class_5133 {
        private final Map<class_6880<class_1320>, Double> values = new LinkedHashMap<>();

        /** add: with the attribute's own default value. */
        public class_5132.class_5133 method_26867(class_6880<class_1320> attribute) {
            values.put(attribute, attribute.comp_349().method_6169());
            return this;
        }

        /** add */
        public class_5132.class_5133 method_26868(class_6880<class_1320> attribute, double baseValue) {
            values.put(attribute, baseValue);
            return this;
        }

        /** build */
        public class_5132 method_26866() { return new class_5132(values); }
    }
}
