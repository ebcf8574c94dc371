package net.jalvoto.valor_core.debug;

import java.lang.reflect.Method;
import java.util.Map;

import net.minecraft.class_1934;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.jalvoto.valor_core.ValorCore;
import net.jalvoto.valor_core.role.RoleGear;
import net.jalvoto.valor_core.role.Roles;
import net.jalvoto.valor_core.shop.Coins;
import net.jalvoto.valor_core.talent.TalentDebug;

import org.jetbrains.annotations.Nullable;

/**
 * Sky, season, the body's heat, purse, stats, role and game mode.
 */
final class DebugWorld {
	private DebugWorld() {}


	/// Minecraft's own clock, read by name.
	private static final Map<String, Integer> TIMES = Map.of(
			"morning", 1000, "noon", 6000, "sunset", 12000, "night", 14000, "midnight", 18000);

	/**
	 * Values are ticks of the day, so "noon" runs "time set 6000". A name not in TIMES fails
	 * without running anything.
	 */
	static Answer time(class_3222 player, String when) {
		Integer time = TIMES.get(when);
		if (time == null) return Answer.fail("unknown", when);
		return Answer.of(Run.as(player, "time set " + time));
	}

	static Answer weather(class_3222 player, String weather) {
		return Answer.of(Run.as(player, "weather " + weather));
	}

	/// Whole season. Without the seasons mod there are none to change.
	static Answer season(class_3222 player, String season) {
		if (!Mods.has(Mods.SEASONS)) return Answer.fail("needs", "Serene Seasons");
		// Only the middle of a season is reachable, so "summer" becomes "season set mid_summer".
		return Answer.of(Run.as(player, "season set mid_" + season));
	}


	/**
	 * The player's own temperature, reachable only through Thermoo's interface,
	 * which is found by reflection the first time it is needed.
	 */
	static boolean temperature(class_3222 player, double scale) {
		if (!Mods.has(Mods.THERMOO)) return false;
		// The lookup is tried only once. A failure leaves set null for the rest of the session,
		// and every later call returns false without trying again.
		if (!looked) {
			looked = true;
			try {
				Class<?> aware = Class.forName("com.github.thedeathlycow.thermoo.api.temperature.TemperatureAware");
				min = aware.getMethod("thermoo$getMinTemperature");
				max = aware.getMethod("thermoo$getMaxTemperature");
				set = aware.getMethod("thermoo$setTemperature", int.class);
			} catch (ReflectiveOperationException | RuntimeException e) {
				ValorCore.LOGGER.warn("Debug: Thermoo's temperature can't be reached", e);
			}
		}
		if (set == null) return false;
		try {
			// -Math.abs keeps the cold side below zero whatever sign min has. With min -100 and
			// scale -0.5 the target is -50; with max 100 and scale 0.5 it is 50; scale 0 gives 0.
			int target = scale < 0
					? (int) Math.round(-Math.abs((int) min.invoke(player)) * -scale)
					: (int) Math.round((int) max.invoke(player) * scale);
			set.invoke(player, target);
			return true;
		} catch (ReflectiveOperationException | RuntimeException e) {
			ValorCore.LOGGER.warn("Debug: Thermoo refused the temperature", e);
			return false;
		}
	}

	static Answer heat(class_3222 player, String level) {
		// An unknown level counts as 0, so it still sets the temperature to 0 instead of failing.
		double scale = switch (level) {
			case "freezing" -> -1;
			case "cold" -> -0.5;
			case "warm" -> 0.5;
			case "burning" -> 1;
			default -> 0;
		};
		// False covers both Thermoo being absent and the reflective call failing. Either way this
		// one message is shown.
		return temperature(player, scale) ? Answer.ok("done")
				: Answer.fail("needs", "Frostiful or Scorchful");
	}

	@Nullable
	private static Method min;
	@Nullable
	private static Method max;
	@Nullable
	private static Method set;
	private static boolean looked;


	/**
	 * Coins given to the player, or the whole purse taken.
	 */
	static Answer coins(class_3222 player, long amount) {
		if (!Coins.available()) return Answer.fail("needs", "Numismatic Overhaul");
		if (amount > 0) {
			Coins.give(player, amount);
		} else {
			// Zero or less empties the purse.
			Coins.take(player, Coins.balance(player));
		}
		return Answer.ok("done");
	}


	/**
	 * A stat moved up or down by a number, there and then.
	 */
	static Answer stat(class_3222 player, String stat, int delta) {
		if (!DebugStats.ids().contains(stat)) return Answer.fail("unknown", stat);
		// The delta is added to the current level with no bound here, so a negative delta lowers
		// it.
		int level = DebugStats.level(player, stat) + delta;
		DebugStats.set(player, Map.of(stat, level));
		return Answer.ok("done");
	}


	/**
	 * Sets the player's role by id, or clears it for "none".
	 */
	static Answer role(class_3222 player, String role) {
		if (role.equals("none")) {
			Roles.clear(player);
			return Answer.ok("done");
		}
		class_2960 id = class_2960.method_60654(role);
		// An id that parses but names no registered role is rejected before anything is set.
		if (Roles.get(id).isEmpty()) return Answer.fail("unknown", role);
		Roles.set(player, id);
		return Answer.ok("done.role", RoleGear.nameOf(id));
	}


	/**
	 * Leaves the player with that many souls spent on talent rings and reports how many are open.
	 */
	static Answer souls(class_3222 player, int count) {
		int open = TalentDebug.useSouls(player, count);
		return Answer.ok("done.rings", open);
	}


	/**
	 * Restores the player to the state a debug pass starts from.
	 */
	static Answer heal(class_3222 player) {
		Reset.restore(player);
		return Answer.ok("done");
	}


	/**
	 * Switches the player's game mode.
	 */
	static Answer mode(class_3222 player, class_1934 mode) {
		player.method_7336(mode);
		return Answer.ok("done");
	}


	/**
	 * Sprints the server through a day of ticks.
	 */
	static Answer day(class_3222 player) {
		// "1d" sprints one in-game day's worth of ticks.
		return Answer.of(Run.as(player, "tick sprint 1d"));
	}
}
