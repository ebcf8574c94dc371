// Stand-in for Pufferfish's Skills ClientSkillDefinitionConfig: a skill definition's title, texts, frame, size and cost.
package net.puffish.skillsmod.client.config.skill;

import net.minecraft.class_2561;
import net.puffish.skillsmod.client.config.ClientFrameConfig;

public record ClientSkillDefinitionConfig(String id, class_2561 title, class_2561 description,
                                          class_2561 extraDescription, ClientFrameConfig frame, float size, int cost) {
}
