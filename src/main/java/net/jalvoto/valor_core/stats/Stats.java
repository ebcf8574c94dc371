package net.jalvoto.valor_core.stats;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import net.bandit.reskillable.common.ReskillableApi;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;
import net.jalvoto.valor_core.debug.DebugStats;

/**
 * The stats feature behind one hook: {@link #init()}. Stats are Reskillable's skills; levelling
 * them happens at the keeper ({@link KeeperLevelling}).
 */
public final class Stats {

    /** The level every stat starts at, and the lowest Reskillable allows. */
    private static final int STARTING_LEVEL = 1;

    private Stats() {}

    /**
     * Registers the payload types, then the receivers for the two the client sends. Must run
     * before the client's StatsClient.init registers its own receivers.
     */
    public static void init() {
        StatsPayloads.register();
        ServerPlayNetworking.registerGlobalReceiver(StatsPayloads.Raise.TYPE,
                (payload, context) -> KeeperLevelling.raise(context.player(), payload));
        ServerPlayNetworking.registerGlobalReceiver(StatsPayloads.Close.TYPE,
                (payload, context) -> KeeperLevelling.close(context.player()));
        KeeperLevelling.init();
        StartingHealth.init();
    }

    /**
     * A figure as a translation argument, with its thousands grouped: 12345 reads 12,345.
     */
    public static String number(long value) {
        // The root locale keeps the grouping the same whatever the machine's language is.
        return String.format(Locale.ROOT, "%,d", value);
    }

    /**
     * Puts every stat back to its starting level, as on the day a character begins.
     */
    public static void reset(class_3222 player) {
        Map<String, Integer> levels = new LinkedHashMap<>();
        for (String stat : ReskillableApi.getSkillIds()) {
            levels.put(stat, STARTING_LEVEL);
        }
        // The same path the debug panel sets levels through: it clamps, re-applies the attribute
        // bonuses, syncs the client and fires the level-change events.
        DebugStats.set(player, levels);
    }
}
