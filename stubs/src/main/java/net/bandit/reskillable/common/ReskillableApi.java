// Stand-in for Reskillable's ReskillableApi: skill ids, each player's levels, level-up rules, perks, gates and item requirements.
package net.bandit.reskillable.common;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import net.bandit.reskillable.Configuration;
import net.bandit.reskillable.common.capabilities.SkillModel;
import net.bandit.reskillable.common.network.payload.RequestLevelUp;
import net.bandit.reskillable.common.skills.Requirement;
import net.bandit.reskillable.common.skills.RequirementType;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

/**
 * Reskillable's API. Skills: {@code strength, vigor, endurance, dexterity, intellect, faith}, each at
 * level 1..{@link #getMaxLevel()}. A raise costs {@link Configuration#calculateCostForLevel} of the
 * player's vanilla experience levels (free in creative).
 *
 * <p>Item requirements are read once from the class path resource {@code config/reskillable/skill_locks.json}:
 * {@code {"minecraft:iron_sword": ["strength:5"], ...}} (USE requirements), or set with {@link #setRequirements}.
 */
public final class ReskillableApi {
    private ReskillableApi() {}

    private static final List<String> SKILLS = List.of("strength", "vigor", "endurance", "dexterity", "intellect", "faith");

    /** Why a raise may or may not happen. */
    public enum LevelUpStatus {
        SUCCESS,
        NOT_ENOUGH_XP,
        MAX_LEVEL,
        SPENT_CAP,
        LEVELING_DISABLED,
        UNKNOWN_SKILL,
        GATE_BLOCKED
    }

    /** One attribute bonus a skill gives: {@code perLevel} for every level above 1. */
    public record Perk(class_2561 name, class_1320 attribute, class_1322.class_1323 operation, double perLevel) {
        public double bonusAt(int level) {
            return perLevel * Math.max(0, level - 1);
        }
    }

    /** Raising {@code skill} above {@code fromLevel} needs {@code needSkill} at {@code needLevel}. */
    public record Gate(String skill, int fromLevel, String needSkill, int needLevel) {
    }

    private static final List<Gate> GATES = new CopyOnWriteArrayList<>();
    private static final Map<RequirementType, Map<class_2960, List<Requirement>>> REQUIREMENTS = new EnumMap<>(RequirementType.class);
    private static boolean requirementsRead;

    // ------------------------------------------------------------ skills

    public static List<String> getSkillIds() {
        return SKILLS;
    }

    public static boolean isSkill(String skill) {
        return SKILLS.contains(Configuration.canonicalSkillId(skill));
    }

    public static class_2561 getDisplayName(String skill) {
        String id = Configuration.canonicalSkillId(skill);
        return class_2561.method_43470(id.isEmpty() ? id : id.substring(0, 1).toUpperCase(Locale.ROOT) + id.substring(1));
    }

    @Nullable
    public static class_2960 getIcon(String skill) {
        return isSkill(skill) ? class_2960.method_60655("reskillable", "textures/skill/" + Configuration.canonicalSkillId(skill) + ".png") : null;
    }

    public static List<Perk> getPerks(String skill) {
        return switch (Configuration.canonicalSkillId(skill)) {
            case "strength" -> List.of(perk("attack_damage", class_5134.field_23721, class_1322.class_1323.field_6330, 0.02));
            case "vigor" -> List.of(perk("max_health", class_5134.field_23716, class_1322.class_1323.field_6328, 1.0));
            case "endurance" -> List.of(perk("armor", class_5134.field_23724, class_1322.class_1323.field_6328, 0.5),
                    perk("knockback_resistance", class_5134.field_23718, class_1322.class_1323.field_6328, 0.01));
            case "dexterity" -> List.of(perk("attack_speed", class_5134.field_23723, class_1322.class_1323.field_6330, 0.01),
                    perk("movement_speed", class_5134.field_23719, class_1322.class_1323.field_6330, 0.005));
            case "intellect" -> List.of(perk("armor_toughness", class_5134.field_23725, class_1322.class_1323.field_6328, 0.25));
            case "faith" -> List.of(perk("max_health", class_5134.field_23716, class_1322.class_1323.field_6328, 0.5));
            default -> List.of();
        };
    }

    private static Perk perk(String name, class_6880<class_1320> attribute, class_1322.class_1323 operation, double perLevel) {
        return new Perk(class_2561.method_43471("attribute.name.generic." + name), attribute.comp_349(), operation, perLevel);
    }

    // ------------------------------------------------------------ levels

    public static int getLevel(class_1657 player, String skill) {
        SkillModel model = SkillModel.get(player);
        return model == null ? 1 : model.getSkillLevel(skill);
    }

    public static int getTotalLevel(class_1657 player) {
        SkillModel model = SkillModel.get(player);
        return model == null ? 0 : model.getAllSkillLevels().values().stream().mapToInt(Integer::intValue).sum();
    }

    /** Levels spent: the sum over all skills of (level - 1). */
    public static int getSpentLevels(class_1657 player) {
        SkillModel model = SkillModel.get(player);
        return model == null ? 0 : model.getAllSkillLevels().values().stream().mapToInt(level -> level - 1).sum();
    }

    public static int getMaxLevel() {
        return Configuration.maxLevel;
    }

    /** The cap on spent levels; negative means none. */
    public static int getMaxSpentLevels() {
        return Configuration.maxSpentLevels;
    }

    /** The experience (vanilla experience levels) the player has to spend. */
    public static int getXp(class_1657 player) {
        return player.field_7520;
    }

    public static LevelUpStatus canLevelUp(class_1657 player, String skill) {
        if (!Configuration.levelingEnabled) return LevelUpStatus.LEVELING_DISABLED;
        if (!isSkill(skill)) return LevelUpStatus.UNKNOWN_SKILL;
        int level = getLevel(player, skill);
        if (level >= getMaxLevel()) return LevelUpStatus.MAX_LEVEL;
        int cap = getMaxSpentLevels();
        if (cap >= 0 && getSpentLevels(player) >= cap) return LevelUpStatus.SPENT_CAP;
        if (gateFor(player, skill) != null) return LevelUpStatus.GATE_BLOCKED;
        if (!player.method_7337() && getXp(player) < Configuration.calculateCostForLevel(level)) return LevelUpStatus.NOT_ENOUGH_XP;
        return LevelUpStatus.SUCCESS;
    }

    /** Raises the skill one level if it can be raised (see {@link RequestLevelUp#levelUp}). */
    public static LevelUpStatus levelUp(class_3222 player, String skill) {
        return RequestLevelUp.levelUp(player, skill);
    }

    // ------------------------------------------------------------ gates

    public static void addGate(Gate gate) {
        GATES.add(gate);
    }

    public static void clearGates() {
        GATES.clear();
    }

    @Nullable
    private static Gate gateFor(class_1657 player, String skill) {
        String id = Configuration.canonicalSkillId(skill);
        int level = getLevel(player, id);
        for (Gate gate : GATES) {
            if (gate.skill().equals(id) && level >= gate.fromLevel() && getLevel(player, gate.needSkill()) < gate.needLevel()) {
                return gate;
            }
        }
        return null;
    }

    /** What stops the next raise of the skill, as text (empty when nothing does). */
    public static class_2561 getGateMissing(class_1657 player, String skill) {
        Gate gate = gateFor(player, skill);
        return gate == null ? class_2561.method_43473()
                : class_2561.method_43470(getDisplayName(gate.needSkill()).getString() + " " + gate.needLevel());
    }

    /** Client: asks the server for the gate status. Gates are computed locally here, so nothing is sent. */
    public static void requestGateStatus() {
    }

    // ------------------------------------------------------------ requirements

    public static synchronized void setRequirements(RequirementType type, class_2960 item, List<Requirement> requirements) {
        readRequirements();
        REQUIREMENTS.computeIfAbsent(type, t -> new HashMap<>()).put(item, List.copyOf(requirements));
    }

    public static synchronized List<Requirement> getRequirements(RequirementType type, class_1799 stack) {
        readRequirements();
        if (stack == null || stack.method_7960()) return List.of();
        class_2960 item = class_7923.field_41178.method_10221(stack.method_7909());
        return REQUIREMENTS.getOrDefault(type, Map.of()).getOrDefault(item, List.of());
    }

    public static List<Requirement> getMissingRequirements(class_1657 player, RequirementType type, class_1799 stack) {
        List<Requirement> missing = new ArrayList<>();
        for (Requirement requirement : getRequirements(type, stack)) {
            if (getLevel(player, requirement.skill) < requirement.level) missing.add(requirement);
        }
        return missing;
    }

    private static void readRequirements() {
        if (requirementsRead) return;
        requirementsRead = true;
        InputStream in = ReskillableApi.class.getClassLoader().getResourceAsStream("config/reskillable/skill_locks.json");
        if (in == null) return;
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Map<class_2960, List<Requirement>> use = REQUIREMENTS.computeIfAbsent(RequirementType.USE, t -> new HashMap<>());
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                List<Requirement> list = new ArrayList<>();
                for (JsonElement need : entry.getValue().getAsJsonArray()) {
                    String[] parts = need.getAsString().split(":");
                    list.add(new Requirement(Configuration.canonicalSkillId(parts[0]), Integer.parseInt(parts[1].trim())));
                }
                use.put(class_2960.method_60654(entry.getKey()), List.copyOf(list));
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not read config/reskillable/skill_locks.json", e);
        }
    }
}
