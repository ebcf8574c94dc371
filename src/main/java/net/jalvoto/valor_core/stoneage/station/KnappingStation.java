package net.jalvoto.valor_core.stoneage.station;

import com.pockyl.diegesis.api.Diegesis;
import com.pockyl.diegesis.api.StationContext;
import com.pockyl.diegesis.api.StationLogic;
import com.pockyl.diegesis.api.state.StationSchema;
import com.pockyl.diegesis.api.state.StationState;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.jalvoto.valor_core.ValorCore;
import net.jalvoto.valor_core.registry.BlockRegistry;
import net.jalvoto.valor_core.registry.ItemRegistry;

/**
 * Knapping: loose flint on the ground is struck with a knappable stone until it splits into
 * flint flakes. The client animates each blow and tells the server at contact.
 */
public final class KnappingStation {

	public static final class_2960 ID = ValorCore.id("knapping");

	/** The effect a blow shares at the struck stone, so everyone at the station sees it land. */
	public static final class_2960 STRUCK = ValorCore.id("knapping/struck");

	/**
	 * Strikes that split the stone: one for each facet the client turns the stone to, so the
	 * last facet is shown just before it splits.
	 */
	private static final int SPLIT = 8;

	/** Flakes one split stone gives. */
	private static final int FLAKES = 3;

	/** Only a strike counter; the stone itself is the block the station stands on. */
	private static final StationSchema SCHEMA = StationSchema.builder()
		.control("strikes", 0, SPLIT, 0)
		.build();

	private KnappingStation() {}

	/** Whether the stone has taken enough strikes to split. */
	public static boolean split(float strikes) {
		return strikes >= SPLIT;
	}

	static void register() {
		Diegesis.station(ID)
			.blocks(BlockRegistry.LOOSE_FLINT)
			.schema(SCHEMA)
			.logic(new Logic())
			.register();
	}

	private static final class Logic implements StationLogic {
		@Override
		public void onCustomAction(StationContext context, class_1657 player, String action, class_2487 data) {
			if (!"strike".equals(action)) return;
			StationState state = context.state();
			float strikes = state.getControl("strikes");
			// A split stone takes no more blows, and a blow needs a stone to strike with.
			if (split(strikes) || !StoneAgeStations.hasStriker(player)) return;
			strikes++;
			state.setControl("strikes", strikes);
			if (split(strikes)) {
				knap(context, player);
			}
		}

		/** The stone splits: its flakes go to the striker and the loose flint is gone. */
		private static void knap(StationContext context, class_1657 player) {
			class_3218 level = context.level();
			class_2338 pos = context.pos();
			StoneAgeStations.give(player, new class_1799(ItemRegistry.FLINT_FLAKE, FLAKES));
			// The block goes after the flakes are handed over. The station is not closed here:
			// the client holds the scene once the stone has split.
			level.method_8650(pos, false);
		}
	}
}
