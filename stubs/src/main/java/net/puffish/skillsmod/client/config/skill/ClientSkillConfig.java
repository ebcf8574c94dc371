// Stand-in for Pufferfish's Skills ClientSkillConfig: a skill's place on the client's skill map.
package net.puffish.skillsmod.client.config.skill;

public record ClientSkillConfig(String id, int x, int y, String definitionId, boolean isRoot) {
}
