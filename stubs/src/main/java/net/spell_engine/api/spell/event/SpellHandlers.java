// Stand-in for Spell Engine's SpellHandlers: custom spell impacts registered by id.
package net.spell_engine.api.spell.event;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.spell_engine.api.spell.Spell;

import org.jetbrains.annotations.Nullable;

public final class SpellHandlers {
    private SpellHandlers() {}

    /** The caster's spell power for the impact. */
    public record Power(double value) {
    }

    /** Where and how an impact lands. */
    public record ImpactContext(double channel) {
    }

    public record ImpactResult(boolean success, boolean critical) {
    }

    @FunctionalInterface
    public interface CustomImpact {
        ImpactResult onSpellImpact(class_6880<Spell> spell, Power power, class_1309 caster, class_1297 target,
                                   ImpactContext context);
    }

    private static final Map<class_2960, CustomImpact> CUSTOM_IMPACTS = new ConcurrentHashMap<>();

    public static void registerCustomImpact(class_2960 id, CustomImpact handler) {
        CUSTOM_IMPACTS.put(id, handler);
    }

    @Nullable
    public static CustomImpact customImpact(class_2960 id) {
        return CUSTOM_IMPACTS.get(id);
    }
}
