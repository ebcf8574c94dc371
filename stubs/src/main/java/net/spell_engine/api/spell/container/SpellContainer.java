// Stand-in for Spell Engine's SpellContainer: the spells an item (or another source) offers.
package net.spell_engine.api.spell.container;

import java.util.List;

import net.minecraft.class_2960;

public record SpellContainer(ContentType content, String pool, String slot, String access, int max_spell_count,
                             List<String> spell_ids, int max_tier) {
    public enum ContentType {
        NONE,
        MAGIC,
        ARCHERY,
        ANY
    }

    public SpellContainer {
        spell_ids = List.copyOf(spell_ids);
    }

    public SpellContainer copyWith(List<String> spellIds) {
        return new SpellContainer(content, pool, slot, access, max_spell_count, spellIds, max_tier);
    }

    public boolean contains(class_2960 spellId) {
        return spell_ids.contains(spellId.toString());
    }

    public boolean isValid() {
        return !spell_ids.isEmpty() || !pool.isEmpty();
    }
}
