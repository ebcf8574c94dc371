// Stand-in for Reskillable's SyncToClient: sends a player's levels to their client.
package net.bandit.reskillable.common.network.payload;

import java.util.Map;

import net.bandit.reskillable.common.capabilities.SkillModel;
import net.minecraft.class_3222;

/**
 * The levels a client was last sent. Server and client share one {@link SkillModel} per UUID in this
 * JVM, so sending only records the levels sent.
 */
public record SyncToClient(Map<String, Integer> levels) {
    public static void send(class_3222 player) {
        SkillModel model = SkillModel.get(player);
        if (model != null) ReskillablePayloads.sent(player, new SyncToClient(model.getAllSkillLevels()));
    }
}
