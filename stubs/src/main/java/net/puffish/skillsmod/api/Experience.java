// Stand-in for Pufferfish's Skills Experience: a category's experience and the levels (points) it gives.
package net.puffish.skillsmod.api;

import net.minecraft.class_3222;
import net.puffish.skillsmod.SkillsMod;

public final class Experience {
    private final Category category;

    public Experience(Category category) {
        this.category = category;
    }

    public Category getCategory() {
        return category;
    }

    public int getLevel(class_3222 player) {
        return SkillsMod.getInstance().getExperienceLevel(player, category.getId());
    }

    /** Experience needed to go from {@code level} to the next (0 at the level limit). */
    public int getRequired(int level) {
        return SkillsMod.getInstance().getCategory(category.getId())
                .map(config -> config.experience() == null ? 0 : config.experience().required(level)).orElse(0);
    }

    /** Experience gathered towards the next level. */
    public int getCurrent(class_3222 player) {
        return SkillsMod.getInstance().getExperienceCurrent(player, category.getId());
    }

    public int getTotal(class_3222 player) {
        return SkillsMod.getInstance().getExperienceTotal(player, category.getId());
    }

    public void setTotal(class_3222 player, int total) {
        SkillsMod.getInstance().setExperienceTotal(player, category.getId(), total);
    }

    public void addTotal(class_3222 player, int amount) {
        setTotal(player, getTotal(player) + amount);
    }
}
