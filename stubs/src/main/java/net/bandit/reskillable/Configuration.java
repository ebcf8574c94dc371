// Stand-in for Reskillable's Configuration: level cap, level-up costs, spent-level cap and skill id aliases.
package net.bandit.reskillable;

import java.util.Locale;
import java.util.Map;

/** Reskillable's settings, with its defaults; the static fields may be changed by a host or test. */
public final class Configuration {
    private Configuration() {}

    /** Highest level a skill can reach. */
    public static int maxLevel = 32;
    /** Cap on levels spent over all skills (levels above 1); negative means no cap. */
    public static int maxSpentLevels = -1;
    /** Whether levelling up is allowed at all. */
    public static boolean levelingEnabled = true;
    /** Experience levels the first raise (from level 1) costs. */
    public static int startCost = 2;
    /** Extra experience levels each further raise costs. */
    public static int costIncrease = 1;

    /** Old or alternative skill names and the skill each stands for. */
    private static final Map<String, String> ALIASES = Map.of(
            "attack", "strength",
            "defense", "endurance",
            "agility", "dexterity",
            "magic", "intellect",
            "health", "vigor");

    /** Experience levels it costs to raise a skill from {@code level} to {@code level + 1}. */
    public static int calculateCostForLevel(int level) {
        return startCost + Math.max(0, level - 1) * costIncrease;
    }

    /** The skill id a name stands for: lower case, without a "reskillable:" namespace, aliases resolved. */
    public static String canonicalSkillId(String id) {
        String plain = id.toLowerCase(Locale.ROOT);
        if (plain.startsWith("reskillable:")) plain = plain.substring("reskillable:".length());
        return ALIASES.getOrDefault(plain, plain);
    }
}
