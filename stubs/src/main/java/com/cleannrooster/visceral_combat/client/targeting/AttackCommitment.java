// Stand-in for Visceral Combat's AttackCommitment: the attack the player has committed to, and its target.
package com.cleannrooster.visceral_combat.client.targeting;

import net.minecraft.class_1309;

public class AttackCommitment {

    public final class_1309 target;

    public AttackCommitment(class_1309 target) {
        this.target = target;
    }
}
