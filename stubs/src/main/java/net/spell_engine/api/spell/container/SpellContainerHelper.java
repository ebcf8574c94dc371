// Stand-in for Spell Engine's SpellContainerHelper: the spell container each item carries, and spell sorting.
package net.spell_engine.api.spell.container;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.spell_engine.api.spell.registry.SpellRegistry;

import org.jetbrains.annotations.Nullable;

/** Items get their containers from {@link #register} (standing in for the item's spell container component). */
public final class SpellContainerHelper {
    private SpellContainerHelper() {}

    private static final Map<class_1792, SpellContainer> BY_ITEM = new ConcurrentHashMap<>();

    public static void register(class_1792 item, SpellContainer container) {
        BY_ITEM.put(item, container);
    }

    @Nullable
    public static SpellContainer containerFromItemStack(class_1799 stack) {
        if (stack == null || stack.method_7960()) return null;
        return BY_ITEM.get(stack.method_7909());
    }

    /** Known spells first in registry order, then unknown ids in natural order. */
    public static List<String> sortedSpells(class_1937 world, List<String> spellIds) {
        var registry = SpellRegistry.from(world);
        List<String> known = new ArrayList<>();
        List<String> unknown = new ArrayList<>();
        for (String id : spellIds) {
            class_2960 key = class_2960.method_12829(id);
            if (key != null && registry.method_10250(key)) known.add(id);
            else unknown.add(id);
        }
        List<String> order = new ArrayList<>();
        for (var spell : registry) order.add(registry.method_10221(spell).toString());
        known.sort((a, b) -> Integer.compare(order.indexOf(a), order.indexOf(b)));
        unknown.sort(null);
        known.addAll(unknown);
        return known;
    }
}
