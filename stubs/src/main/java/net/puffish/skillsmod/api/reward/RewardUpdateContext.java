// Stand-in for Pufferfish's Skills RewardUpdateContext: the player and how many of their unlocked skills give the reward.
package net.puffish.skillsmod.api.reward;

import net.minecraft.class_3222;

public interface RewardUpdateContext {
    class_3222 getPlayer();

    int getCount();

    /** True when a skill was just unlocked or locked, false on a refresh. */
    boolean isAction();
}
