// Stand-in for Pufferfish's Skills Category: one skill category as seen for a player.
package net.puffish.skillsmod.api;

import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.puffish.skillsmod.SkillsMod;
import net.puffish.skillsmod.client.gui.SkillsScreen;

public final class Category {
    private final class_2960 id;

    public Category(class_2960 id) {
        this.id = id;
    }

    public class_2960 getId() {
        return id;
    }

    private static SkillsMod mod() {
        return SkillsMod.getInstance();
    }

    public Optional<Skill> getSkill(String skillId) {
        return mod().getCategory(id).filter(config -> config.skills().containsKey(skillId)).map(config -> new Skill(this, skillId));
    }

    public Stream<Skill> streamSkills() {
        return mod().getCategory(id).stream().flatMap(config -> config.skills().keySet().stream()).map(skill -> new Skill(this, skill));
    }

    public Stream<Skill> streamUnlockedSkills(class_3222 player) {
        return mod().getUnlockedSkills(player, id).stream().map(skill -> new Skill(this, skill));
    }

    public void resetSkills(class_3222 player) {
        mod().resetSkills(player, id);
    }

    public void unlock(class_3222 player) {
        mod().setCategoryUnlocked(player, id, true);
    }

    public void lock(class_3222 player) {
        mod().setCategoryUnlocked(player, id, false);
    }

    public boolean isUnlocked(class_3222 player) {
        return mod().isCategoryUnlocked(player, id);
    }

    public Optional<Experience> getExperience() {
        return mod().getCategory(id).filter(config -> config.experience() != null).map(config -> new Experience(this));
    }

    public int getPointsTotal(class_3222 player) {
        return mod().getPointsTotal(player, id);
    }

    public int getPointsLeft(class_3222 player) {
        return mod().getPointsLeft(player, id);
    }

    public int getPoints(class_3222 player, class_2960 source) {
        return mod().getPoints(player, id, source);
    }

    public void setPoints(class_3222 player, class_2960 source, int count) {
        mod().setPoints(player, id, source, count, false);
    }

    public void setPointsSilently(class_3222 player, class_2960 source, int count) {
        mod().setPoints(player, id, source, count, true);
    }

    public void addPoints(class_3222 player, class_2960 source, int count) {
        mod().addPoints(player, id, source, count, false);
    }

    /** Opens the skills screen on the player's client, showing this category. */
    public void openScreen(class_3222 player) {
        // The screen opens on whatever client runs in this same process, reached through
        // class_310.method_1551(), and the player only picks which data is shown; in Pufferfish's
        // Skills the server instead sends the player a packet, and the screen opens on that
        // player's own client.
        mod().clientData(player, id).ifPresent(data -> {
            class_310 client = class_310.method_1551();
            if (client != null) client.method_1507(new SkillsScreen(data));
        });
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Category category && category.id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
