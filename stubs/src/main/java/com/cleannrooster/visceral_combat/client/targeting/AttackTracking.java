// Stand-in for Visceral Combat's AttackTracking: holds the attack in progress.
package com.cleannrooster.visceral_combat.client.targeting;

import org.jetbrains.annotations.Nullable;

public final class AttackTracking {

    private static @Nullable AttackCommitment current;

    private AttackTracking() {
    }

    public static @Nullable AttackCommitment current() {
        return current;
    }

    /** Commits to an attack (null ends it). */
    public static void commit(@Nullable AttackCommitment commitment) {
        current = commitment;
    }
}
