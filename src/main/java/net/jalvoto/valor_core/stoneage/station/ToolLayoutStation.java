package net.jalvoto.valor_core.stoneage.station;

import com.pockyl.diegesis.api.Diegesis;
import com.pockyl.diegesis.api.StationContext;
import com.pockyl.diegesis.api.StationLogic;
import com.pockyl.diegesis.api.state.StationSchema;
import com.pockyl.diegesis.api.state.StationState;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.jalvoto.valor_core.ValorCore;
import net.jalvoto.valor_core.block.entity.ToolLayoutBlockEntity;
import net.jalvoto.valor_core.registry.BlockRegistry;
import net.jalvoto.valor_core.stoneage.ToolShapes;

/**
 * The tool layout: flakes and sticks laid out on a 3x3 surface are struck together, with a
 * knappable stone, into the tool their shape makes.
 *
 * <p>The cells are the station's slots, numbered row by row as the layout is seen by whoever laid
 * it: row 0 is the far edge, column 0 the left. The block entity turns world cells into slots by
 * {@link #slotOf}.
 */
public final class ToolLayoutStation {

	public static final class_2960 ID = ValorCore.id("tool_layout");

	/**
	 * Strikes that finish a tool; the client grows the preview a little with each one, up to 1.2
	 * at the last.
	 */
	private static final int STRIKES = 5;

	/** The nine cells, and a strike counter towards the finished tool. */
	public static final StationSchema SCHEMA = StationSchema.builder()
		.items("cells", ToolLayoutBlockEntity.CELLS)
		.control("strikes", 0, STRIKES, 0)
		.build();

	private ToolLayoutStation() {}

	/**
	 * The slot a world cell (row by z third, column by x third, as {@code ToolLayoutBlock.cellOf})
	 * is kept in on a layout facing this way. Facing north the two are the same; every other
	 * facing turns the grid by quarters, so each facing maps the nine cells one to one.
	 */
	public static int slotOf(int worldCell, class_2350 facing) {
		int row = worldCell / 3;
		int column = worldCell % 3;
		return switch (facing) {
			// The far edge is south and the left is east: the grid is turned half round.
			case field_11035 -> (2 - row) * 3 + (2 - column);
			// The far edge is east (world column 2) and the left is north (world row 0).
			case field_11034 -> (2 - column) * 3 + row;
			// The far edge is west (world column 0) and the left is south (world row 2).
			case field_11039 -> column * 3 + (2 - row);
			// North, and any facing a layout never has, keeps world order.
			default -> worldCell;
		};
	}

	/** Whether a stack lays a piece on the layout: a flint flake or a stick. */
	public static boolean isPiece(class_1799 stack) {
		return ToolShapes.pieceOf(stack) != ToolShapes.EMPTY;
	}

	static void register() {
		Diegesis.station(ID)
			.blocks(BlockRegistry.TOOL_LAYOUT)
			.schema(SCHEMA)
			.logic(new Logic())
			.register();
	}

	private static final class Logic implements StationLogic {
		@Override
		public void onCustomAction(StationContext context, class_1657 player, String action, class_2487 data) {
			if (!"strike".equals(action)) return;
			if (!(context.level().method_8321(context.pos()) instanceof ToolLayoutBlockEntity layout)) return;
			// A bare layout has nothing to strike together, and a blow needs a stone to strike with.
			if (layout.isBare() || !StoneAgeStations.hasStriker(player)) return;
			// The cells are matched in slot order; shapes match in any turn, so the facing does
			// not matter here.
			class_1792 tool = ToolShapes.match(layout.cells());
			if (tool == null) return;

			StationState state = context.state();
			float strikes = state.getControl("strikes") + 1;
			if (strikes < STRIKES) {
				state.setControl("strikes", strikes);
			} else {
				// The pieces become the tool: it goes to the striker and the layout is cleared,
				// ready for the next.
				StoneAgeStations.give(player, new class_1799(tool));
				layout.clear();
				state.setControl("strikes", 0);
			}
			context.markChanged();
		}
	}
}
