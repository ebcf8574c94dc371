// Stand-in for Reskillable's RequestLevelUp: the client's request to raise a skill, and the server's level-up.
package net.bandit.reskillable.common.network.payload;

import java.util.Map;

import net.bandit.reskillable.Configuration;
import net.bandit.reskillable.common.ReskillableApi;
import net.bandit.reskillable.common.capabilities.SkillModel;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

/** The client asks to raise {@code skill} by one level. */
public record RequestLevelUp(String skill) {
    private static final class_3414 LEVEL_UP = class_3414.method_47908(class_2960.method_60655("minecraft", "entity.player.levelup"));

    /** Server side of the request. */
    public static void handle(RequestLevelUp payload, class_3222 player) {
        levelUp(player, payload.skill());
    }

    /**
     * Raises the skill by one level when {@link ReskillableApi#canLevelUp} allows: spends
     * {@link Configuration#calculateCostForLevel} experience levels (none in creative), updates the
     * perk bonuses, syncs the client, fires the level change and plays the level-up sound.
     */
    public static ReskillableApi.LevelUpStatus levelUp(class_3222 player, String skill) {
        ReskillableApi.LevelUpStatus status = ReskillableApi.canLevelUp(player, skill);
        if (status != ReskillableApi.LevelUpStatus.SUCCESS) return status;
        SkillModel model = SkillModel.get(player);
        Map<String, Integer> before = model.getAllSkillLevels();
        int level = model.getSkillLevel(skill);
        if (!player.method_7337()) player.method_7316(-Configuration.calculateCostForLevel(level));
        model.setSkillLevel(skill, level + 1);
        model.updateSkillAttributeBonuses(player);
        SyncToClient.send(player);
        model.fireLevelChanges(player, before);
        class_1937 level1 = player.method_37908();
        ((class_1936) level1).method_8396(null, player.method_24515(), LEVEL_UP, class_3419.field_15248, 1.0f, 1.0f);
        return status;
    }
}
