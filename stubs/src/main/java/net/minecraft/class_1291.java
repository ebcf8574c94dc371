// Stand-in for Minecraft's class_1291 (StatusEffect): an effect kind with its category, color and attribute modifiers.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** A status effect: category, color and the attribute modifiers it applies while active. */
public class class_1291 {
    private final class_4081 category;
    private final int color;
    private final Map<class_6880<class_1320>, class_1322> modifiers = new LinkedHashMap<>();

    protected class_1291(class_4081 category, int color) {
        this.category = category;
        this.color = color;
    }

    /** getCategory */
    public class_4081 method_18792() { return category; }
    /** getColor */
    public int method_5556() { return color; }
    /** isBeneficial */
    public boolean method_5573() { return category == class_4081.field_18271; }

    /** canApplyUpdateEffect: whether applyUpdateEffect runs this tick. */
    public boolean method_5552(int duration, int amplifier) { return false; }

    /** applyUpdateEffect: false ends the effect. */
    public boolean method_5572(class_1309 entity, int amplifier) { return true; }

    /** addAttributeModifier: while active, the attribute gets amount × (amplifier + 1). */
    public class_1291 method_5566(class_6880<class_1320> attribute, class_2960 id, double amount, class_1322.class_1323 operation) {
        modifiers.put(attribute, new class_1322(id, amount, operation));
        return this;
    }

    /** onApplied: adds this effect's modifiers to the container. */
    public void method_52520(class_5131 attributes, int amplifier) {
        modifiers.forEach((attribute, m) -> {
            class_1324 instance = attributes.method_45329(attribute);
            if (instance != null) {
                instance.method_6200(m.comp_2447());
                instance.method_26835(new class_1322(m.comp_2447(), m.comp_2449() * (amplifier + 1), m.comp_2450()));
            }
        });
    }

    /** onRemoved: takes this effect's modifiers off the container. */
    public void method_5562(class_5131 attributes) {
        modifiers.forEach((attribute, m) -> {
            class_1324 instance = attributes.method_45329(attribute);
            if (instance != null) instance.method_6200(m.comp_2447());
        });
    }

    /** getTranslationKey: "effect.&lt;namespace&gt;.&lt;path&gt;" from the registry id. */
    public String method_5567() {
        class_2960 id = class_7923.field_41174.method_10221(this);
        return class_156.method_646("effect", id);
    }

    /** getName */
    public class_2561 method_5560() { return class_2561.method_43471(method_5567()); }
}
