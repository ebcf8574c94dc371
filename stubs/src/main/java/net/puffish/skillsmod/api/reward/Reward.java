// Stand-in for Pufferfish's Skills Reward: what unlocking skills of one definition gives a player.
package net.puffish.skillsmod.api.reward;

public interface Reward {
    /** Called when the number of unlocked skills with this reward changes (or rewards are refreshed). */
    void update(RewardUpdateContext context);

    /** Called when the reward is dropped (data reload or server stop). */
    void dispose(RewardDisposeContext context);
}
