package net.jalvoto.valor_core.intro;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1324;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;
import net.jalvoto.rpgdialogue.murmur.MurmurManager;
import net.jalvoto.rpgdialogue.network.DialogueNetwork;
import net.jalvoto.rpgdialogue.network.MurmurPayload;
import net.jalvoto.valor_core.ValorCore;
import net.jalvoto.valor_core.entity.TutorialGuideEntity;
import net.jalvoto.valor_core.network.NightmarePayload;
import net.jalvoto.valor_core.util.Disconnects;

import org.jetbrains.annotations.Nullable;

/**
 * The end of the dream: the Keeper walks off and a creature stands behind the player, speaks once and swings, after
 * which {@link Crossing} moves the player on.
 * <p>
 * The creature's swing animation is triggered reflectively, so there is no compile-time tie to its code.
 * </p>
 *
 * @see NightmarePayload
 */
public final class Nightmare {
	/** the entity that stands behind; when it is missing the scene goes on without it. */
	private static final class_2960 CREATURE = class_2960.method_60655("valor_mobs", "executioner");
	/** the creature's scale attribute. */
	public static final double SCALE = 1.6D;
	/** how far behind the player it stands, opposite the way the Keeper leaves. */
	private static final double BEHIND = 4.0D;
	/** the animation controller and the animation triggered for the swing. */
	private static final String SWING_CONTROLLER = "attack_controller", SWING = "attack_2";
	/** ticks from the swing starting to its hit. */
	private static final int SWING_LANDS = 22;
	/** ticks of the swing's fall. */
	public static final int SWING_FALLS = 20;
	/** translation key of what it says. */
	private static final String LINE = "valor_core.dream.executioner";
	/** size of its murmur. */
	private static final float LINE_SIZE = 2F;

	/** ticks into the scene to the Keeper being gone. */
	public static final int GONE_AT = 260;
	/** ticks into the scene to the Keeper's step. */
	public static final int STEP_AT = GONE_AT + 40;
	/** ticks into the scene to the turn, and how long it takes. */
	public static final int TURN_FROM = 330, TURN_FOR = 50;
	/** ticks into the scene to its line. */
	public static final int SAY_AT = 400;
	/** ticks the line lasts. */
	private static final int SAID_FOR = 130;
	/** ticks into the scene to the swing starting. */
	public static final int SWING_AT = 535;
	/** ticks into the scene to the hit. */
	public static final int IMPACT_AT = SWING_AT + SWING_LANDS;
	/** ticks into the scene to {@link Crossing} moving the player on. */
	private static final int MOVE_AT = IMPACT_AT + 40;

	private static final Map<UUID, Scene> scenes = new HashMap<>();

	/** one player's scene. The creature is null when it could not be spawned. */
	private static final class Scene {
		private int age;
		private final @Nullable class_1308 creature;
		private Scene(@Nullable class_1308 creature) { this.creature = creature; }
		/** removes the creature. */
		private void end() { if (creature != null) creature.method_31472(); }
	}

	private Nightmare() { }

	/** hooks its tick. */
	public static void init() {
		ServerTickEvents.END_SERVER_TICK.register(Nightmare::tick);
		Disconnects.register(player -> { Scene scene = scenes.remove(player.method_5667()); if (scene != null) scene.end(); });
		// and with the server, else the creatures outlive it.
		ServerLifecycleEvents.SERVER_STOPPING.register(server -> { scenes.values().forEach(Scene::end); scenes.clear(); });
	}

	/**
	 * Stands the creature behind the player and sends the scene, with the Keeper's exit.
	 * <p>
	 * A client that cannot receive the scene goes straight to {@link Crossing#begin}.
	 * </p>
	 *
	 * @param keeper the Keeper walking off, or null.
	 */
	public static void begin(class_3222 player, @Nullable TutorialGuideEntity keeper) {
		// The Keeper still leaves, but no creature is spawned and no scene is kept.
		if (!ServerPlayNetworking.canSend(player, NightmarePayload.TYPE)) {
			if (keeper != null) keeper.leave();
			Crossing.begin(player, null);
			return;
		}
		// A Keeper already removed does not walk off; the creature is then placed from a direction
		// built from the player's rotation.
		boolean walksOff = keeper != null && !keeper.method_31481();
		class_243 ahead = walksOff ? keeper.leave() : class_243.method_1030(0F, player.method_36454());

		// only one scene per player.
		Scene previous = scenes.remove(player.method_5667());
		if (previous != null) previous.end();

		class_1308 creature = standBehind(player, ahead);
		// The scene is kept even with no creature, so its timeline still runs and the player is
		// still moved on.
		scenes.put(player.method_5667(), new Scene(creature));
		// -1 in either place stands for no entity: no Keeper walking off, or no creature.
		ServerPlayNetworking.send(player, new NightmarePayload(walksOff ? keeper.method_5628() : -1, creature != null ? creature.method_5628() : -1));
	}

	/** stands the creature {@link #BEHIND} the player. Null when the type is missing or the spawn is refused, in which case the scene goes on without it. */
	private static @Nullable class_1308 standBehind(class_3222 player, class_243 ahead) {
		class_1299<?> type = class_7923.field_41177.method_17966(CREATURE).orElse(null);
		class_3218 level = player.method_51469();
		class_1297 entity = type != null ? type.method_5883(level) : null;
		if (!(entity instanceof class_1308 creature)) { ValorCore.LOGGER.warn("No {} for the end of the dream", CREATURE); return null; }
		class_1324 scale = creature.method_5996(class_5134.field_47760);
		if (scale != null) scale.method_6192(SCALE);
		// ahead is scaled by BEHIND and taken off the player's position, so with ahead (1, 0, 0)
		// and the player at x 10 the creature stands at x 6; the gap is four blocks only when
		// ahead has length 1.
		class_243 behind = player.method_19538().method_1020(ahead.method_1021(BEHIND));
		double y = TutorialGuideEntity.footing(level, behind.field_1352, behind.field_1350, player.method_23318());
		/* Facing the player. */
		double dx = player.method_23317() - behind.field_1352, dz = player.method_23321() - behind.field_1350;
		// The angle from the creature to the player is turned from radians to degrees, then a
		// quarter turn is taken off.
		float yaw = (float) (class_3532.method_15349(dz, dx) * 57.29578F) - 90F;
		creature.method_5808(behind.field_1352, y, behind.field_1350, yaw, 0F);
		creature.method_5847(yaw);
		creature.method_5636(yaw);
		// frozen in place, unharmable and quiet.
		creature.method_5977(true);
		creature.method_5684(true);
		creature.method_5803(true);
		creature.method_5971();

		// Everything is set before spawning; a refused spawn gives null, as a missing type does.
		return level.method_8649(creature) ? creature : null;
	}

	/** Starts the swing through the creature's own animation trigger, looked up reflectively. */
	private static void swing(class_1308 creature) {
		try {
			// getMethod sees only public methods, inherited ones included; any failure, even an
			// exception thrown by the trigger itself, is logged and the scene goes on without the
			// swing.
			Method trigger = creature.getClass().getMethod("triggerAnim", String.class, String.class);
			trigger.invoke(creature, SWING_CONTROLLER, SWING);
		} catch (ReflectiveOperationException | RuntimeException e) {
			ValorCore.LOGGER.warn("Could not start the {} swing", CREATURE, e);
		}
	}

	private static void tick(MinecraftServer server) {
		if (scenes.isEmpty()) return;
		Map<class_3222, Scene> due = null;
		for (var it = scenes.entrySet().iterator(); it.hasNext();) {
			var entry = it.next();
			class_3222 player = server.method_3760().method_14602(entry.getKey());
			Scene scene = entry.getValue();
			// A player no longer on the server ends the scene here too, so the creature never
			// stays behind on its own.
			if (player == null) { scene.end(); it.remove(); continue; }
			scene.age++;
			class_1308 creature = scene.creature;
			if (creature != null && !creature.method_31481()) {
				long now = player.method_51469().method_8510();
				// Both cues fire on an exact age, so a creature removed at that tick misses them
				// for good; they are never retried.
				if (scene.age == SAY_AT) {
					DialogueNetwork.sendTo(player, new MurmurPayload(
							creature.method_5628(), class_2561.method_43471(LINE), LINE_SIZE));
					MurmurManager.saying(creature, now, class_2561.method_43473());
				}
				if (scene.age == SWING_AT) swing(creature);
			}
			// The player is moved on at MOVE_AT, 535 + 22 + 40 = 597 ticks, whether or not the
			// creature exists or is still there.
			if (scene.age < MOVE_AT) continue;
			it.remove();
			if (due == null) due = new HashMap<>(1);
			due.put(player, scene);
		}
		// moved outside the loop, as moving the player may touch the scenes.
		if (due != null) due.forEach((player, scene) -> { scene.end(); Crossing.move(player, null); });
	}
}
