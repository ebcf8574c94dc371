// Stand-in for Reskillable's SkillModel: one player's skill levels, kept per player UUID.
package net.bandit.reskillable.common.capabilities;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.bandit.reskillable.Configuration;
import net.bandit.reskillable.common.ReskillableApi;
import net.minecraft.class_1657;

import org.jetbrains.annotations.Nullable;

/**
 * A player's levels, every known skill starting at 1. Models are kept by player UUID, so the server
 * and the client player of the same JVM read the same levels (what {@code SyncToClient} would copy).
 */
public class SkillModel {
    private static final Map<UUID, SkillModel> MODELS = new ConcurrentHashMap<>();

    /** Called with the player, the skill and its old and new level for each level that changed. */
    public interface LevelChange {
        void changed(class_1657 player, String skill, int before, int after);
    }

    public static final List<LevelChange> LEVEL_CHANGED = new CopyOnWriteArrayList<>();

    private final Map<String, Integer> levels = new LinkedHashMap<>();
    /** The attribute bonus amounts last applied, by "skill/perk name". */
    private final Map<String, Double> bonuses = new LinkedHashMap<>();

    public SkillModel() {
        for (String skill : ReskillableApi.getSkillIds()) levels.put(skill, 1);
    }

    /** The player's model (created on first use); null for a null player. */
    @Nullable
    public static SkillModel get(@Nullable class_1657 player) {
        if (player == null) return null;
        return MODELS.computeIfAbsent(player.method_5667(), id -> new SkillModel());
    }

    /** Forgets a player's levels. */
    public static void remove(UUID player) {
        MODELS.remove(player);
    }

    public synchronized int getSkillLevel(String skill) {
        return levels.getOrDefault(Configuration.canonicalSkillId(skill), 1);
    }

    /** Sets a known skill's level (clamped to 1..max); unknown skills are ignored. */
    public synchronized void setSkillLevel(String skill, int level) {
        String id = Configuration.canonicalSkillId(skill);
        if (!levels.containsKey(id)) return;
        levels.put(id, Math.max(1, Math.min(Configuration.maxLevel, level)));
    }

    /** A copy of every skill's level. */
    public synchronized Map<String, Integer> getAllSkillLevels() {
        return new LinkedHashMap<>(levels);
    }

    /** Recomputes the perk bonuses from the current levels. */
    public synchronized void updateSkillAttributeBonuses(class_1657 player) {
        bonuses.clear();
        for (Map.Entry<String, Integer> entry : levels.entrySet()) {
            for (ReskillableApi.Perk perk : ReskillableApi.getPerks(entry.getKey())) {
                bonuses.put(entry.getKey() + "/" + perk.name().getString(), perk.bonusAt(entry.getValue()));
            }
        }
    }

    public synchronized Map<String, Double> getBonuses() {
        return new LinkedHashMap<>(bonuses);
    }

    /** Fires {@link #LEVEL_CHANGED} for each skill whose level differs from {@code before}. */
    public void fireLevelChanges(class_1657 player, Map<String, Integer> before) {
        Map<String, Integer> now = getAllSkillLevels();
        for (Map.Entry<String, Integer> entry : now.entrySet()) {
            int old = before.getOrDefault(entry.getKey(), 1);
            if (old != entry.getValue()) {
                for (LevelChange listener : LEVEL_CHANGED) listener.changed(player, entry.getKey(), old, entry.getValue());
            }
        }
    }
}
