// Stand-in for Visceral Combat's TargetAcquisition: holds the entity the player's attacks are aimed at.
package com.cleannrooster.visceral_combat.client.targeting;

import net.minecraft.class_1309;

import org.jetbrains.annotations.Nullable;

public final class TargetAcquisition {

    private static @Nullable class_1309 acquired;

    private TargetAcquisition() {
    }

    public static @Nullable class_1309 acquiredTarget() {
        return acquired;
    }

    /** Acquires a target (null drops it). */
    public static void acquire(@Nullable class_1309 target) {
        acquired = target;
    }
}
