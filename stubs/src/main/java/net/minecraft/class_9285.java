// Stand-in for Minecraft's class_9285 (AttributeModifiersComponent): attribute modifiers an item gives, each with its slot group.
package net.minecraft;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

public record class_9285(List<class_9285.class_9287> comp_2393, boolean comp_2394) {
    /** DEFAULT: no modifiers, shown in tooltips. */
    public static final class_9285 field_49326 = new class_9285(List.of(), true);
    /** DECIMAL_FORMAT: how amounts are shown in tooltips. */
    public static final DecimalFormat field_49329 = new DecimalFormat("#.##");

    public class_9285 {
        comp_2393 = List.copyOf(comp_2393);
    }

    /** withShowInTooltip */
    public class_9285 method_58423(boolean showInTooltip) {
        return new class_9285(comp_2393, showInTooltip);
    }

    /** with: the modifiers plus one, replacing any with the same id for the same attribute. */
    public class_9285 method_57484(class_6880<class_1320> attribute, class_1322 modifier, class_9274 slot) {
        List<class_9287> entries = new ArrayList<>();
        for (class_9287 entry : comp_2393) {
            if (!(entry.comp_2395().equals(attribute) && entry.comp_2396().comp_2447().equals(modifier.comp_2447()))) {
                entries.add(entry);
            }
        }
        entries.add(new class_9287(attribute, modifier, slot));
        return new class_9285(entries, comp_2394);
    }

    /** applyModifiers: each modifier whose group contains the equipment slot. */
    public void method_57482(class_1304 slot, BiConsumer<class_6880<class_1320>, class_1322> consumer) {
        for (class_9287 entry : comp_2393) {
            if (entry.comp_2397().method_57286(slot)) consumer.accept(entry.comp_2395(), entry.comp_2396());
        }
    }

    /** applyModifiers: each modifier of exactly that slot group. */
    public void method_60618(class_9274 slot, BiConsumer<class_6880<class_1320>, class_1322> consumer) {
        for (class_9287 entry : comp_2393) {
            if (entry.comp_2397() == slot) consumer.accept(entry.comp_2395(), entry.comp_2396());
        }
    }

    /** AttributeModifiersComponent$Entry */
    public record class_9287(class_6880<class_1320> comp_2395, class_1322 comp_2396, class_9274 comp_2397) {
    }
}
