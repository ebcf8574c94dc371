package net.jalvoto.valor_core.stoneage.station;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.jalvoto.valor_core.stoneage.StoneAge;

/**
 * The Stone Age's Diegesis stations: knapping loose flint into flakes, and striking a laid-out
 * tool together.
 */
public final class StoneAgeStations {

	private StoneAgeStations() {}

	/** Registers both station types; common code, so it runs on both sides. */
	public static void register() {
		KnappingStation.register();
		ToolLayoutStation.register();
	}

	/**
	 * The yaw, in degrees, a station's scene is turned by on a block facing this way. The scene is
	 * laid out as seen from the south, so a block facing north needs no turn and the scene always
	 * faces back towards the one who laid the block: north 0, east 90, south 180, west 270.
	 */
	public static float sceneYaw(class_2350 facing) {
		// A direction's own rotation puts south at 0, so the opposite direction's gives north 0.
		return facing.method_10153().method_10144();
	}

	/**
	 * Whether the player has a knappable to strike with, carried or in the inventory, as the
	 * stations' captions count it.
	 */
	static boolean hasStriker(class_1657 player) {
		return player.field_7512.method_34255().method_31573(StoneAge.KNAPPABLE)
			|| player.method_31548().method_7382(StoneAge.KNAPPABLE);
	}

	/** Hands a made item to the player, or drops it at them when the inventory has no room. */
	static void give(class_1657 player, class_1799 made) {
		if (!player.method_31548().method_7394(made)) {
			player.method_7328(made, false);
		}
	}
}
