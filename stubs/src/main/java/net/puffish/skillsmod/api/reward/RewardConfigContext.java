// Stand-in for Pufferfish's Skills RewardConfigContext: the reward's "data" from the definition.
package net.puffish.skillsmod.api.reward;

import net.puffish.skillsmod.api.json.JsonElement;
import net.puffish.skillsmod.api.util.Problem;
import net.puffish.skillsmod.api.util.Result;

public interface RewardConfigContext {
    Result<JsonElement, Problem> getData();
}
