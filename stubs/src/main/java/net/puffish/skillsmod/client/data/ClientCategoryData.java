// Stand-in for Pufferfish's Skills ClientCategoryData: a category's skill states and points as the client holds them.
package net.puffish.skillsmod.client.data;

import java.util.LinkedHashMap;
import java.util.Map;

import net.puffish.skillsmod.api.Skill;
import net.puffish.skillsmod.client.config.ClientCategoryConfig;
import net.puffish.skillsmod.client.config.skill.ClientSkillConfig;

public class ClientCategoryData {
    private final ClientCategoryConfig config;
    private final Map<String, Skill.State> skillStates;
    private int pointsLeft;

    public ClientCategoryData(ClientCategoryConfig config, Map<String, Skill.State> skillStates, int pointsLeft) {
        this.config = config;
        this.skillStates = new LinkedHashMap<>(skillStates);
        this.pointsLeft = pointsLeft;
    }

    public ClientCategoryConfig getConfig() {
        return config;
    }

    public Skill.State getSkillState(ClientSkillConfig skill) {
        return skillStates.getOrDefault(skill.id(), Skill.State.LOCKED);
    }

    public int getPointsLeft() {
        return pointsLeft;
    }

    public void setPointsLeft(int pointsLeft) {
        this.pointsLeft = pointsLeft;
    }

    public void setSkillState(String skill, Skill.State state) {
        skillStates.put(skill, state);
    }
}
