// Stand-in for Serene Seasons' SeasonHelper: reads a world's season from its season cycle, which follows game time.
package sereneseasons.api.season;

import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1937;

/**
 * The cycle is twelve sub-seasons (early, mid and late of each season) of 8 days of 24000 ticks,
 * Serene Seasons' defaults. It starts in early spring at game time 0 and moves with game time;
 * {@link #setSubSeason} shifts a world's cycle, as the {@code /season set} command does.
 */
public final class SeasonHelper {

    public static final long DAY_TICKS = 24_000L;
    public static final long SUB_SEASON_TICKS = DAY_TICKS * 8L;
    public static final String[] SUB_SEASONS = {"early", "mid", "late"};
    public static final long CYCLE_TICKS = SUB_SEASON_TICKS * 12L;

    private static final Map<class_1937, Long> OFFSETS = new WeakHashMap<>();

    private SeasonHelper() {
    }

    public static ISeasonState getSeasonState(class_1937 world) {
        int subSeason = (int) (cycleTicks(world) / SUB_SEASON_TICKS);
        Season season = Season.values()[subSeason / 3];
        return () -> season;
    }

    /** Ticks into the season cycle, 0 (start of early spring) up to {@link #CYCLE_TICKS}. */
    public static synchronized long cycleTicks(class_1937 world) {
        return Math.floorMod(world.method_8510() + OFFSETS.getOrDefault(world, 0L), CYCLE_TICKS);
    }

    /**
     * Moves the world's cycle to the start of a sub-season named like {@code mid_summer}. Returns
     * false for an unknown name.
     */
    public static synchronized boolean setSubSeason(class_1937 world, String name) {
        String[] parts = name.toLowerCase(Locale.ROOT).split("_", 2);
        if (parts.length != 2) {
            return false;
        }
        int part = java.util.List.of(SUB_SEASONS).indexOf(parts[0]);
        int season = -1;
        for (Season each : Season.values()) {
            if (each.name().toLowerCase(Locale.ROOT).equals(parts[1])) {
                season = each.ordinal();
            }
        }
        if (part < 0 || season < 0) {
            return false;
        }
        long target = (season * 3L + part) * SUB_SEASON_TICKS;
        OFFSETS.put(world, target - world.method_8510());
        return true;
    }
}
