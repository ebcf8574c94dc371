// Stand-in for Pufferfish's Skills internals: registration hooks the public API forwards to.
package net.puffish.skillsmod.api;

import net.minecraft.class_2960;
import net.puffish.skillsmod.SkillsMod;
import net.puffish.skillsmod.api.reward.RewardFactory;

final class SkillsModAccess {
    private SkillsModAccess() {}

    static void rewards(class_2960 key, RewardFactory factory) {
        SkillsMod.getInstance().registerReward(key, factory);
    }

    static void unlock(SkillsMod.SkillUnlock listener) {
        SkillsMod.getInstance().registerSkillUnlock(listener);
    }
}
