package net.jalvoto.valor_core.talent;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_3222;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/**
 * The aura rewards at work: once a second every holder gives each of their auras' effects to the
 * allies or the enemies within its radius.
 *
 * <p>Allies are players, the holder among them; enemies are monsters. Each pulse lasts a little
 * longer than the gap to the next, so an aura stays up while the target stays near and fades soon
 * after it walks off or the holder loses the talent.
 */
final class TalentAuras {
    /** Ticks between two pulses. */
    private static final int PERIOD = 20;

    /** How long one pulse lasts: three periods, so a late tick never lets an aura lapse. */
    private static final int DURATION = 60;

    private TalentAuras() {
    }

    static void init() {
        ServerTickEvents.END_SERVER_TICK.register(TalentAuras::tick);
    }

    private static void tick(MinecraftServer server) {
        // The cheap checks first: most ticks are not pulse ticks, and most servers hold no aura.
        if (server.method_3780() % PERIOD != 0 || !TalentRewards.anyAura()) {
            return;
        }
        for (class_3222 holder : server.method_3760().method_14571()) {
            // A dead or spectating holder gives nothing.
            if (!holder.method_5805() || holder.method_7325()) {
                continue;
            }
            for (TalentRewards.Aura aura : TalentRewards.auras(holder.method_5667())) {
                pulse(holder, aura);
            }
        }
    }

    /** Gives one pulse of {@code aura} to every target in reach of {@code holder}. */
    private static void pulse(class_3222 holder, TalentRewards.Aura aura) {
        // The reward checked the effect when it was parsed, so this only fails if it went away.
        class_6880<class_1291> effect = class_7923.field_41174.method_55841(aura.effect()).orElse(null);
        if (effect == null) {
            return;
        }
        // The box finds candidates, the squared distance keeps the ones within the sphere.
        double reach = aura.radius() * aura.radius();
        for (class_1309 target : holder.method_37908().method_8390(class_1309.class,
                holder.method_5829().method_1014(aura.radius()),
                target -> target.method_5805() && holder.method_5858(target) <= reach
                        && (aura.allies() ? ally(target) : target instanceof class_1569))) {
            // Ambient, as a beacon's effects are. The holder is the source, so an effect that
            // hurts (Hexed) is credited to them.
            target.method_37222(new class_1293(effect, DURATION, 0, true, true), holder);
        }
    }

    /** Players who take part in the world are allies; spectators are not. */
    private static boolean ally(class_1309 target) {
        return target instanceof class_1657 player && !player.method_7325();
    }
}
