// Stand-in for Pufferfish's Skills Skill: one skill of a category, and the states a skill can be in.
package net.puffish.skillsmod.api;

import net.minecraft.class_3222;
import net.puffish.skillsmod.SkillsMod;

public final class Skill {
    private final Category category;
    private final String id;

    public enum State {
        LOCKED,
        AVAILABLE,
        AFFORDABLE,
        UNLOCKED,
        EXCLUDED
    }

    public Skill(Category category, String id) {
        this.category = category;
        this.id = id;
    }

    public Category getCategory() {
        return category;
    }

    public String getId() {
        return id;
    }

    /** Unlocks the skill for the player, without checking its cost or state. */
    public void unlock(class_3222 player) {
        SkillsMod.getInstance().unlockSkill(player, category.getId(), id);
    }

    public void lock(class_3222 player) {
        SkillsMod.getInstance().lockSkill(player, category.getId(), id);
    }

    public State getState(class_3222 player) {
        return SkillsMod.getInstance().getSkillState(player, category.getId(), id);
    }
}
