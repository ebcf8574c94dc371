// Stand-in for Spell Engine's SpellEvents: the casting-attempt event other mods may veto.
package net.spell_engine.api.spell.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_6880;
import net.spell_engine.api.spell.Spell;
import net.spell_engine.internals.casting.SpellCast;

import org.jetbrains.annotations.Nullable;

public final class SpellEvents {
    private SpellEvents() {}

    public static final CastingAttemptEvent CASTING_ATTEMPT = new CastingAttemptEvent();

    public static final class CastingAttemptEvent {
        /** Before a cast: the first listener returning a non-null attempt decides it. */
        public final Pre PRE = new Pre();

        public record Args(class_1657 caster, class_1799 itemStack, class_6880<Spell> spell) {
        }

        public static final class Pre {
            private final List<Function<Args, SpellCast.Attempt>> listeners = new CopyOnWriteArrayList<>();

            public void register(Function<Args, SpellCast.Attempt> listener) {
                listeners.add(listener);
            }

            /** Asks the listeners in order; null when none objects. */
            @Nullable
            public SpellCast.Attempt invoke(Args args) {
                for (Function<Args, SpellCast.Attempt> listener : listeners) {
                    SpellCast.Attempt attempt = listener.apply(args);
                    if (attempt != null) return attempt;
                }
                return null;
            }
        }
    }
}
