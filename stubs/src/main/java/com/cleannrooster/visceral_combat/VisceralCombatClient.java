// Stand-in for Visceral Combat's client: the lunge impulse a player is pushed by.
package com.cleannrooster.visceral_combat;

import com.cleannrooster.visceral_combat.config.ServerConfig;

import net.minecraft.class_243;
import net.minecraft.class_746;

public final class VisceralCombatClient {

    /** The horizontal push of the lunge in progress; zero when none. */
    public static class_243 lungeImpulse = class_243.field_1353;

    private VisceralCombatClient() {
    }

    /** Starts a lunge: the player is pushed by (vx, 0, vz). */
    public static void applyLungeVelocity(class_746 player, ServerConfig config, double vx, double vz) {
        lungeImpulse = new class_243(vx, 0.0, vz);
        player.method_5762(vx, 0.0, vz);
    }
}
