package net.jalvoto.valor_core.talent;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiPredicate;
import java.util.function.Consumer;
import java.util.function.Function;

import net.bandit.reskillable.common.ReskillableApi;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3264;
import net.minecraft.server.MinecraftServer;
import net.jalvoto.valor_core.ValorCore;
import net.jalvoto.valor_core.role.RoleEvents;
import net.jalvoto.valor_core.talent.spell.SpellBridge;
import net.puffish.skillsmod.api.Category;
import net.puffish.skillsmod.api.Skill;
import net.puffish.skillsmod.api.SkillsAPI;

/**
 * The talent web: a SkillsAPI category paid for with Reskillable spent
 * levels, where each role begins at its own start node.
 */
public final class TalentWeb {
	/** The SkillsAPI category that IS the talent web. */
	public static final class_2960 CATEGORY = ValorCore.id("talents");

	/** The SkillsAPI points of the web, set from Reskillable spent levels. */
	public static final class_2960 POINTS = ValorCore.id("stat_levels");

	// no role until a lookup is registered
	private static Function<class_3222, Optional<class_2960>> roleLookup = p -> Optional.empty();
	// every weapon is allowed until a check is registered
	private static volatile BiPredicate<class_1657, class_1799> roleWeapon = (p, s) -> true;
	// set only when Spell Engine is installed
	private static Consumer<class_3222> spells = p -> {
	};

	private TalentWeb() {
	}

	public static void init() {
		// Its init() is empty: calling it loads the class, which runs the static initializer that
		// registers the attachment.
		TalentState.init();
		TalentEffects.init();
		TalentPayloads.register();
		TalentRewards.register();
		TalentSound.init();
		ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener(new TalentLayout.Loader());
		ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener(TalentSouls.loader());
		TalentSouls.init();
		TalentAuras.init();
		TalentCommand.init();
		// SpellBridge is touched only when spell_engine is loaded. Otherwise spells stays a no-op.
		if (FabricLoader.getInstance().isModLoaded("spell_engine"))
			spells = SpellBridge.init();

		ServerLifecycleEvents.SERVER_STARTING.register(server -> TalentEffects.bind());
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> join(handler.method_32311()));
		// a cleared role takes its web with it, start included, so the next role can start
		RoleEvents.CLEARED.register((player, role) -> web().ifPresent(web -> web.resetSkills(player)));
		// after a respawn, re-apply the tag rewards and mark the player for a spell refresh
		ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
			SkillsAPI.updateRewards(newPlayer, class_2960.method_60655("puffish_skills", "tag"));
			changed(newPlayer);
		});
		// a reload may change the layout: resend the rings to every player
		ServerLifecycleEvents.END_DATA_PACK_RELOAD.register((server, resources, success) -> {
			if (success) server.method_3760().method_14571().forEach(TalentWeb::ringsChanged);
		});
		// changed() only marks: this refreshes each marked player once a tick
		ServerTickEvents.END_SERVER_TICK.register(TalentWeb::flush);
	}

	/** Registers the check for role weapons. */
	public static void setRoleWeapon(BiPredicate<class_1657, class_1799> check) {
		// Null is rejected here, so isRoleWeapon never needs a null check.
		roleWeapon = Objects.requireNonNull(check);
	}

	/** Whether the registered check lets this player wield this weapon. */
	public static boolean isRoleWeapon(class_1657 player, class_1799 stack) {
		return roleWeapon.test(player, stack);
	}

	/** Registers how a player's role is looked up. */
	public static void setRoleLookup(Function<class_3222, Optional<class_2960>> lookup) {
		roleLookup = Objects.requireNonNull(lookup);
	}

	/** The player's role, read through whatever registered the lookup. */
	public static Optional<class_2960> roleOf(class_3222 player) {
		Optional<class_2960> role = roleLookup.apply(player);
		// A lookup that returns null is treated as no role.
		return role == null ? Optional.empty() : role;
	}

	/** The start node the player has taken, as an id. */
	public static Optional<class_2960> startOf(class_3222 player) {
		// takenStart yields a bare node id. ValorCore.id turns it into an id in this mod's
		// namespace.
		return takenStart(player).map(ValorCore::id);
	}

	/**
	 * Unlocks the start node of a role for a player. Returns whether the
	 * player now has that start.
	 */
	public static boolean grantRoleStart(class_3222 player, class_2960 role) {
		Optional<Category> web = web();
		Optional<String> start = startNode(role);
		if (web.isEmpty() || start.isEmpty()) {
			ValorCore.LOGGER.warn("No talent web start node for role {}", role);
			return false;
		}
		// a player who already has a different start must be wiped first
		Optional<String> taken = takenStart(player);
		if (taken.isPresent()) {
			// This is the same start, so it returns true without unlocking again.
			if (taken.get().equals(start.get())) return true; // already their start
			ValorCore.LOGGER.warn("{} already has role start {}; use wipe to change role", player.method_7334().getName(), taken.get());
			return false;
		}
		web.get().getSkill(start.get()).ifPresent(skill -> skill.unlock(player));
		ValorCore.LOGGER.info("{}: talent web start {}", player.method_7334().getName(), start.get());
		return true;
	}

	/** Resets the web, keeping the player's start node. */
	public static boolean respec(class_3222 player) {
		Optional<Category> web = web();
		if (web.isEmpty()) return false;
		// The start is read before the reset clears it. Afterwards only that start is unlocked
		// again.
		Optional<String> start = takenStart(player);
		web.get().resetSkills(player);
		start.flatMap(id -> web.get().getSkill(id)).ifPresent(skill -> skill.unlock(player));
		ValorCore.LOGGER.info("{}: talent respec", player.method_7334().getName());
		return true;
	}

	/** Role change: resets the web and unlocks the new role's start node. */
	public static boolean wipe(class_3222 player, class_2960 newRole) {
		Optional<Category> web = web();
		Optional<String> start = startNode(newRole);
		if (web.isEmpty() || start.isEmpty()) {
			ValorCore.LOGGER.warn("No talent web start node for role {}", newRole);
			return false;
		}
		// points are refreshed before the new start is unlocked
		web.get().resetSkills(player);
		// Unlike respec, the old start is not restored, only the new role's start.
		refreshPoints(player, true);
		web.get().getSkill(start.get()).ifPresent(skill -> skill.unlock(player));
		ValorCore.LOGGER.info("{}: talent web wiped to {}", player.method_7334().getName(), start.get());
		return true;
	}

	/**
	 * Sets the web's points to the player's spent Reskillable stat levels,
	 * silently or not.
	 */
	public static void refreshPoints(class_3222 player, boolean silent) {
		web().ifPresent(web -> {
			// Points are set, not added, so calling this again with the same spent levels changes
			// nothing.
			int points = ReskillableApi.getSpentLevels(player);
			if (silent)
				web.setPointsSilently(player, POINTS, points);
			else
				web.setPoints(player, POINTS, points);
		});
	}

	/** The nodes locked for this player by the layout. */
	public static Set<String> locked(class_3222 player) {
		return TalentLayout.locked(player);
	}

	// players waiting for a spell refresh, flushed once a tick
	private static final Set<UUID> DIRTY = new HashSet<>();

	/** Marks a player for a spell refresh at the end of the tick. */
	static void changed(class_3222 player) {
		// DIRTY is only touched under its own lock, here and in flush.
		synchronized (DIRTY) {
			DIRTY.add(player.method_5667());
		}
	}

	/** Sends the player their locked nodes and ring counts. */
	static void ringsChanged(class_3222 player) {
		// Copied so the payload holds a fixed list.
		List<String> locked = List.copyOf(locked(player));
		ServerPlayNetworking.send(player,
				new TalentPayloads.Rings(locked, TalentLayout.openRings(player), TalentLayout.rings()));
		// re-run the web's unlock for the player against the new rings
		web().ifPresent(web -> web.unlock(player));
	}

	static Optional<Category> web() {
		return SkillsAPI.getCategory(CATEGORY);
	}

	/** The start node a role begins at. */
	static Optional<String> startNode(class_2960 role) {
		// Only the role's path is matched against the root node ids, so roles that differ only in
		// namespace share a start.
		String id = role.method_12832();
		return TalentLayout.roots().contains(id) ? Optional.of(id) : Optional.empty();
	}

	/** The start node among the player's unlocked skills, if any. */
	static Optional<String> takenStart(class_3222 player) {
		Set<String> roots = TalentLayout.roots();
		// If several roots are unlocked, the first one the stream yields is taken.
		return web().flatMap(web -> web.streamUnlockedSkills(player).map(Skill::getId)
				.filter(roots::contains).findFirst());
	}

	private static void join(class_3222 player) {
		// On join, points are set silently to the current spent levels.
		refreshPoints(player, true);
		// give a player with a role but no start their role's start
		roleOf(player).ifPresent(role -> {
			Optional<String> taken = takenStart(player);
			if (taken.isEmpty()) grantRoleStart(player, role);
			else if (!startNode(role).equals(taken))
				ValorCore.LOGGER.warn("{} has role {} but talent web start {}", player.method_7334().getName(), role, taken.get());
		});
		ringsChanged(player);
		changed(player);
	}

	private static void flush(MinecraftServer server) {
		List<UUID> players;
		// Copy and clear under the lock, then refresh outside it. A player marked during the
		// refresh waits for the next tick.
		synchronized (DIRTY) {
			if (DIRTY.isEmpty()) return;
			players = List.copyOf(DIRTY);
			DIRTY.clear();
		}
		for (UUID id : players) {
			// Players who left after being marked are skipped.
			class_3222 player = server.method_3760().method_14602(id);
			if (player != null) spells.accept(player);
		}
	}

}
