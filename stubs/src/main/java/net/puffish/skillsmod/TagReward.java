// Stand-in for Pufferfish's Skills "puffish_skills:tag" reward: a command tag held while the reward's count is above 0.
package net.puffish.skillsmod;

import net.minecraft.class_3222;
import net.puffish.skillsmod.api.json.JsonElement;
import net.puffish.skillsmod.api.reward.Reward;
import net.puffish.skillsmod.api.reward.RewardConfigContext;
import net.puffish.skillsmod.api.reward.RewardDisposeContext;
import net.puffish.skillsmod.api.reward.RewardUpdateContext;
import net.puffish.skillsmod.api.util.Problem;
import net.puffish.skillsmod.api.util.Result;

final class TagReward implements Reward {
    private final String tag;

    private TagReward(String tag) {
        this.tag = tag;
    }

    static Result<TagReward, Problem> create(RewardConfigContext context) {
        return context.getData().andThen(JsonElement::getAsObject)
                .andThen(data -> data.getString("tag"))
                .mapSuccess(TagReward::new);
    }

    @Override
    public void update(RewardUpdateContext context) {
        class_3222 player = context.getPlayer();
        if (context.getCount() > 0) player.method_5780(tag);
        else player.method_5752().remove(tag);
    }

    @Override
    public void dispose(RewardDisposeContext context) {
    }
}
