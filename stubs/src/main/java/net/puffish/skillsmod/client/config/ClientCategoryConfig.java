// Stand-in for Pufferfish's Skills ClientCategoryConfig: what the client knows of a category's layout.
package net.puffish.skillsmod.client.config;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.puffish.skillsmod.CategoryConfig;
import net.puffish.skillsmod.client.config.skill.ClientSkillConfig;
import net.puffish.skillsmod.client.config.skill.ClientSkillDefinitionConfig;

public record ClientCategoryConfig(class_2960 id, class_2561 title, ClientBackgroundConfig background,
                                   Map<String, ClientSkillConfig> skills,
                                   Map<String, ClientSkillDefinitionConfig> definitions,
                                   Map<String, Collection<String>> skillExclusiveNeighbors) {

    public Optional<ClientSkillDefinitionConfig> getDefinitionById(String id) {
        return Optional.ofNullable(definitions.get(id));
    }

    /** The client's copy of a loaded category. */
    public static ClientCategoryConfig of(CategoryConfig config) {
        Map<String, ClientSkillConfig> skills = new LinkedHashMap<>();
        config.skills().values().forEach(skill ->
                skills.put(skill.id(), new ClientSkillConfig(skill.id(), skill.x(), skill.y(), skill.definition(), skill.root())));
        Map<String, ClientSkillDefinitionConfig> definitions = new LinkedHashMap<>();
        config.definitions().values().forEach(def -> definitions.put(def.id(), new ClientSkillDefinitionConfig(def.id(),
                class_2561.method_43471(def.title()), class_2561.method_43471(def.description()),
                class_2561.method_43471(def.extraDescription()),
                new ClientFrameConfig.AdvancementFrameConfig(def.frame(), null), def.size(), def.cost())));
        Map<String, Collection<String>> exclusive = new LinkedHashMap<>();
        config.exclusive().forEach((skill, rivals) -> exclusive.put(skill, List.copyOf(rivals)));
        // Every category gets the same fixed dirt texture at 16 by 16 here, whatever its
        // definition says; in Pufferfish's Skills the background comes from the category's own
        // configured background.
        return new ClientCategoryConfig(config.id(), class_2561.method_43471(config.title()),
                new ClientBackgroundConfig(class_2960.method_60655("minecraft", "textures/block/dirt.png"), 16, 16),
                Map.copyOf(skills), Map.copyOf(definitions), Map.copyOf(exclusive));
    }

    public Set<String> skillIds() {
        return skills.keySet();
    }
}
