// Stand-in for Pufferfish's Skills SkillsAPI: categories by id, reward types and the skill-unlock event.
package net.puffish.skillsmod.api;

import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.puffish.skillsmod.SkillsMod;
import net.puffish.skillsmod.api.reward.RewardFactory;

public final class SkillsAPI {
    private SkillsAPI() {}

    public static final String MOD_ID = "puffish_skills";

    public static Optional<Category> getCategory(class_2960 id) {
        return SkillsMod.getInstance().getCategory(id).map(config -> new Category(config.id()));
    }

    public static Stream<Category> streamCategories() {
        return SkillsMod.getInstance().getCategoryIds().stream().map(Category::new);
    }

    /** Registers (or replaces) the reward type {@code key}; category data loaded after this can use it. */
    public static void registerReward(class_2960 key, RewardFactory factory) {
        SkillsModAccess.rewards(key, factory);
    }

    public static void registerSkillUnlockEvent(SkillsMod.SkillUnlock listener) {
        SkillsModAccess.unlock(listener);
    }

    /** Refreshes every reward of type {@code rewardType} for the player. */
    public static void updateRewards(class_3222 player, class_2960 rewardType) {
        SkillsMod.getInstance().updateRewards(player, rewardType);
    }
}
