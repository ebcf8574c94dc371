package net.jalvoto.valor_core.stats;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Saved health above the plain maximum. Vanilla reads a player's {@code Health} before the
 * stat-driven max health is applied, and clamps it to the plain maximum; the saved value is kept
 * here and given back once the stats have raised the maximum again.
 */
public final class StartingHealth {

    /**
     * Ticks to wait for the stat-driven maximum. Past this the maximum that is there counts as
     * the real one, and the health is filled up to it.
     */
    private static final int WAIT = 100;

    /** Players whose saved health was cut, with what was saved and the ticks left to wait. */
    private static final Map<class_3222, Pending> PENDING = new IdentityHashMap<>();

    private static final class Pending {
        final float saved;
        int left = WAIT;

        Pending(float saved) {
            this.saved = saved;
        }
    }

    private StartingHealth() {}

    static void init() {
        ServerTickEvents.END_SERVER_TICK.register(StartingHealth::tick);
        // The map is static and outlives a server, so a later server in the same process would
        // otherwise start with stale players.
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> PENDING.clear());
    }

    /**
     * Called once the player's save has been read, with the health it held.
     */
    public static void loaded(class_3222 player, float savedHealth) {
        // Only a health that vanilla cut is kept; one that fit is already right.
        if (savedHealth > player.method_6032()) {
            PENDING.put(player, new Pending(savedHealth));
        } else {
            PENDING.remove(player);
        }
    }

    private static void tick(MinecraftServer server) {
        Iterator<Map.Entry<class_3222, Pending>> it = PENDING.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<class_3222, Pending> entry = it.next();
            class_3222 player = entry.getKey();
            Pending pending = entry.getValue();
            // A player who left is dropped with nothing set.
            if (player.method_31481()) {
                it.remove();
                continue;
            }
            float max = player.method_6063();
            pending.left--;
            if (max >= pending.saved) {
                // The stats have raised the maximum: the saved health fits again.
                player.method_6033(pending.saved);
                it.remove();
            } else if (pending.left <= 0) {
                // The maximum never came back, so the health goes as high as it now allows.
                player.method_6033(Math.min(pending.saved, max));
                it.remove();
            }
        }
    }
}
