package net.jalvoto.valor_core.client.debug;

import io.wispforest.lavender.book.Book;
import io.wispforest.lavender.book.BookLoader;
import io.wispforest.lavender.client.LavenderBookScreen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5250;
import net.minecraft.class_5481;
import net.minecraft.class_5676;
import net.minecraft.class_7919;
import net.jalvoto.valor_core.ValorCore;
import net.jalvoto.valor_core.client.intro.IntroScene;
import net.jalvoto.valor_core.client.loading.PlatePreviewScreen;
import net.jalvoto.valor_core.client.stats.StatsScreen;
import net.jalvoto.valor_core.client.ui.GuiParts;
import net.jalvoto.valor_core.debug.DebugPayloads;
import net.jalvoto.valor_core.keep.KeepCast;
import net.jalvoto.valor_core.keep.KeepJobs;

import org.jetbrains.annotations.Nullable;

/**
 * The dev tool: a stone panel with a row of tabs along the top. Each tab is
 * a scrolling list of labelled buttons that send debug actions.
 */
@Environment(EnvType.CLIENT)
public final class DebugScreen extends class_437 {

	// -- measure. Everything below is in logical pixels --------------------

	/** How wide the panel may ever get. */
	private static final int MAX_WIDTH = 432;
	/** How tall. */
	private static final int MAX_HEIGHT = 320;
	/** Gap from the edge of the screen. */
	private static final int MARGIN_X = 6;
	private static final int MARGIN_Y = 4;
	/** Inside the frame. */
	private static final int INSET = 9;
	private static final int TITLE_Y = INSET;
	private static final int TAB_Y = INSET + 12;
	private static final int TAB = 16;
	private static final int TAB_GAP = 3;
	private static final int WELL_GAP = 5;
	private static final int WELL_PAD = 9;
	private static final int DIVIDER_GAP = 6;
	private static final int SCROLLER = 3;
	private static final int SCROLL_GAP = 4;
	/** How many pixels of a widget must be inside the window for it to show. */
	private static final int MIN_SHOWN = 5;

	/**
	 * Height of every button row; BUTTON + ROW_GAP is also one wheel notch.
	 */
	private static final int BUTTON = 18;
	private static final int ROW_GAP = 3;
	private static final int COL_GAP = 3;
	/** One line of text. */
	private static final int LINE = 10;
	/**
	 * Height of a heading line.
	 */
	private static final int HEAD = 13;
	/** Space above a heading. */
	private static final int SECTION_GAP = 7;
	/** From a label to its buttons. */
	private static final int LABEL_GAP = 6;
	/** Padding added to a label's text width when sizing a tab or a button. */
	private static final int LABEL_ROOM = 28;
	/** At most this many lines of status text. */
	private static final int STATUS_LINES = 4;

	// -- kept across openings ----------------------------------------------

	/** The open tab. */
	private static Tab tab = Tab.MILESTONES;

	/** The last picked role and dungeon. */
	@Nullable private static String role;
	@Nullable private static String dungeon;

	/** Where each tab was scrolled to. */
	private static final int[] SCROLLS = new int[Tab.values().length];

	// -- geometry, set in init and read by render --------------------------

	private int left;
	private int top;
	private int panelWidth;
	private int panelHeight;
	private int viewLeft;
	private int viewTop;
	private int viewRight;
	private int viewBottom;
	private int rowWidth;

	/** The whole tab, in pixels, top of it being y zero. */
	private int contentHeight;

	/** The state dump, and the room the screen keeps below it. */
	private int footerTop;
	private int footerLines;

	/** Built tab by tab, read whenever it scrolls. Widgets carry their own
	 *  place on this line. */
	private final List<Line> lines = new ArrayList<>();
	/** The widgets alone, which is all the scroll has to reach. */
	private final List<class_339> content = new ArrayList<>();
	/** Grows while a tab is built; everything on it is placed relative to it. */
	private int cursor;

	/** The room list the dungeons tab was built from, so a change can
	 *  rebuild it. */
	private List<String> builtRooms = List.of();

	public DebugScreen() {
		super(class_2561.method_43471("valor_core.debug.title"));
	}

	/**
	 * The game keeps running behind this screen.
	 */
	@Override
	public boolean method_25421() {
		return false;
	}

	@Override
	protected void method_25426() {
		// The panel is capped at 432 by 320 and otherwise keeps MARGIN_X and MARGIN_Y from the
		// screen edges; a 400 wide screen gives a 388 wide panel, centred.
		panelWidth = Math.min(MAX_WIDTH, this.field_22789 - MARGIN_X * 2);
		panelHeight = Math.min(MAX_HEIGHT, this.field_22790 - MARGIN_Y * 2);
		left = (this.field_22789 - panelWidth) / 2;
		top = (this.field_22790 - panelHeight) / 2;
		viewLeft = left + WELL_PAD + INSET;
		viewRight = left + panelWidth - WELL_PAD - INSET;
		viewTop = boxTop() + WELL_PAD;
		// The rows stop short of the scrollbar and its gap: a 432 wide panel gives a view 396 wide
		// and rows 389 wide.
		rowWidth = viewRight - SCROLLER - SCROLL_GAP - viewLeft;
		// Must run before scrollTo below, which clamps against viewBottom.
		placeFooter();

		var tabs = Tab.values();
		List<class_2561> names = new ArrayList<>();
		for (Tab each : tabs)
			names.add(class_2561.method_43471("valor_core.debug.tab." + each.name().toLowerCase(Locale.ROOT)));

		int[] widths = tabWidths(names);
		int tabX = left + WELL_PAD;
		for (int i = 0; i < tabs.length; i++) {
			var each = tabs[i];
			// Fixed for this build; choosing a tab rebuilds the screen, so no button keeps a stale
			// value.
			boolean open = each == tab;
			// The open tab draws as hovered, and pressing it does nothing.
			var button = new class_4185(tabX, top + TAB_Y, widths[i], TAB,
					names.get(i), b -> {
						if (!open) select(each);
					}, Supplier::get) {
				@Override
				public boolean method_25367() {
					return open || super.method_25367();
				}
			};
			method_37063(button);
			tabX += widths[i] + TAB_GAP;
		}

		// Built once, placed as you wheel. A build records where each line
		// starts and what it holds.
		lines.clear();
		content.clear();
		cursor = 0;
		// Every tab builder reads info() without a null check, so until the server's info arrives
		// only this note is built.
		if (info() == null) {
			note(class_2561.method_43471("valor_core.debug.no_info"));
		} else {
			switch (tab) {
				case MILESTONES -> milestones();
				case PLACES -> places();
				case SCREENS -> screens();
				case WORLD -> world();
				case DUNGEONS -> dungeons();
			}
		}
		// The cursor's final value is the tab's height, trailing gap included.
		contentHeight = cursor;
		for (Line line : lines)
			for (Placed placed : line.widgets()) {
				// Registered for input only; render draws them itself inside the scissor, so
				// nothing spills over the tabs or the footer.
				method_25429(placed.widget());
				content.add(placed.widget());
			}
		// The saved scroll is clamped again, since the tab may now be built shorter than when it
		// was saved.
		scrollTo(SCROLLS[tab.ordinal()]);
	}

	/**
	 * Widths for the tabs, side by side across the panel: each gets its
	 * label's width and an equal share of what is left over. If the labels
	 * do not fit, the room is shared out evenly instead.
	 */
	private int[] tabWidths(List<class_2561> names) {
		int count = names.size();
		// For a 432 wide panel and five tabs, room is 432 - 18 - 12 = 402. Labels needing 300
		// leave 102, so each tab gets 20 more and the last 2 more on top.
		int room = panelWidth - INSET * 2 - TAB_GAP * (count - 1);
		int[] widths = new int[count];
		int need = 0;
		for (int i = 0; i < count; i++) {
			widths[i] = field_22793.method_27525(names.get(i)) + LABEL_ROOM;
			need += widths[i];
		}
		// After the reset every tab is room / count wide.
		if (need > room) {
			// Too wide to fit: share the room evenly instead.
			Arrays.fill(widths, 0);
			need = 0;
		}
		int extra = room - need;
		for (int i = 0; i < count; i++) widths[i] += extra / count;
		// Gives the division's remainder to the last tab so the widths add up to room exactly.
		widths[count - 1] += extra % count; // no half pixels to lose

		return widths;
	}

	private void select(Tab chosen) {
		tab = chosen;
		// tab is static, so the rebuild lays out the chosen tab and makes the tab buttons anew
		// with fresh open flags.
		method_41843();
	}

	/**
	 * Runs each tick. On the dungeons tab a changed room list rebuilds the whole screen, which
	 * keeps the tab and its scroll because both are static; otherwise the footer is re-placed only
	 * when its line count changed. The info check guards dungeons(), which reads info() without
	 * one.
	 */
	@Override
	public void method_25393() {
		// Rebuild when the room list changes under the dungeons tab, and
		// re-place the footer when its line count changes.
		if (tab == Tab.DUNGEONS && info() != null && !rooms().equals(builtRooms)) method_41843();
		else if (footer().size() != footerLines) {
			// A new footer height moves viewBottom, so the scroll is clamped again and visibility
			// worked out against the new window.
			placeFooter();
			scrollTo(SCROLLS[tab.ordinal()]);
		}
	}

	/**
	 * The footer takes as many lines as it has, above the bottom of the
	 * well; the view ends above its divider.
	 */
	private void placeFooter() {
		// This count is what tick compares against to notice a change in the footer's height.
		footerLines = footer().size();
		// The footer grows upward from the inside bottom of the well: three lines start 28 pixels
		// above it, ten each less the 2 pixels under the last.
		footerTop = boxBottom() - WELL_PAD - (footerLines * LINE - 2);
		// The divider sits DIVIDER_GAP and one pixel above the footer, and the view ends
		// DIVIDER_GAP above that, so 13 pixels above footerTop.
		viewBottom = dividerY() - DIVIDER_GAP;
	}

	// -- where the panel hangs ---------------------------------------------

	/** Top of the well, below the tabs. */
	private int boxTop() {
		return top + TAB_Y + TAB + WELL_GAP;
	}

	private int boxBottom() {
		return top + panelHeight - INSET;
	}

	private int dividerY() {
		return footerTop - DIVIDER_GAP - 1;
	}

	/** The static debug info from the server. */
	private DebugPayloads.Open info() {
		return DebugClient.info;
	}

	private boolean has(String mod) {
		return info().mods().contains(mod);
	}

	// =======================================================================
	// MILESTONES
	// =======================================================================

	private void milestones() {
		header("milestones.start");
		buttons(2,
				milestone("new", false),
				milestone("stone", false),
				milestone("keep", false));

		header("milestones.role");
		List<String> roles = info().roles();
		if (roles.isEmpty()) {
			note(class_2561.method_43471("valor_core.debug.no_roles"));
			return;
		}
		// A role no longer offered falls back to the first. The early return above also skips the
		// kit section, so every button that sends role is built only once role is set.
		if (role == null || !roles.contains(role))
			role = roles.get(0);

		var picker = class_5676.<String>method_32606(id -> roleName(id))
				.method_32620(roles)
				.method_32619(role)
				.method_32617(0, 0, rowWidth, BUTTON, class_2561.method_43471("valor_core.debug.role"),
						(widget, value) -> role = value);
		place(List.of(new Placed(picker, 0)));
		// These act with whichever role is picked.
		Entry dungeon = milestone("dungeon", true);
		buttons(2,
				milestone("trained", true),
				has("valor_dungeons") ? dungeon : off(dungeon),
				milestone("mid", true),
				milestone("late", true));
		note(class_2561.method_43471("valor_core.debug.milestones.note"));

		header("milestones.kit");
		buttons(4,
				kit("trained"),
				kit("dungeon"),
				kit("mid"),
				kit("late"));
		note(class_2561.method_43471("valor_core.debug.milestones.kit.note"));
	}

	/** Asks for a milestone's kit for the picked role, leaving the screen open. */
	private Entry kit(String key) {
		// Reads role when pressed, not when built, so a new pick in the cycle button applies
		// without a rebuild.
		return new Entry(class_2561.method_43471("valor_core.debug.kit." + key),
				() -> DebugClient.send("kit:" + key + ":" + role), true, null);
	}

	/** Closes the screen and sets the milestone, with the picked role when
	 *  asked. */
	private Entry milestone(String key, boolean withRole) {
		// Sends "milestone:<key>", with ":<role>" appended when withRole is set.
		return new Entry(class_2561.method_43471("valor_core.debug.milestone." + key),
				() -> close("milestone:" + key + (withRole ? ":" + role : "")), true,
				class_2561.method_43471("valor_core.debug.milestone." + key + ".tip"));
	}

	// =======================================================================
	// PLACES: where to stand
	// =======================================================================

	private void places() {
		header("places.keep");
		List<Entry> keep = new ArrayList<>();
		keep.add(new Entry(class_2561.method_43471("valor_core.debug.place.hall"),
				() -> close("place:keep"), true, null));
		keep.add(new Entry(class_2561.method_43471("valor_core.debug.place.hearth"),
				() -> close("place:hearth"), true, null));
		for (var member : KeepCast.ALL) {
			var job = member.job();
			// The id goes into the action whole, bringing its own colon:
			// "place:person:<namespace>:<path>".
			keep.add(new Entry(class_2561.method_43471("keep.job." + job.method_12836() + "." + job.method_12832()),
					() -> close("place:person:" + job), true, null));
		}
		buttons(2, keep.toArray(Entry[]::new));

		header("places.world");
		var gate = new Entry(class_2561.method_43471("valor_core.debug.place.gate"),
				() -> close("place:gate"), true,
				class_2561.method_43471("valor_core.debug.place.gate.tip"));
		buttons(2,
				new Entry(class_2561.method_43471("valor_core.debug.place.dream"),
						() -> close("place:dream"), true, null),
				new Entry(class_2561.method_43471("valor_core.debug.place.spawn"),
						() -> close("place:spawn"), true, null),
				new Entry(class_2561.method_43471("valor_core.debug.place.village"),
						() -> close("place:village"), true,
						class_2561.method_43471("valor_core.debug.place.search")),
				has("valor_dungeons") ? gate : off(gate));

		if (!info().structures().isEmpty()) {
			header("places.structures");
			buttons(3, info().structures().stream()
					.map(id -> new Entry(
							class_2561.method_43470(humanize(id)),
							() -> close("place:structure:" + id), true,
							class_2561.method_43470(id)
									.method_27693("\n").method_10852(class_2561.method_43471("valor_core.debug.place.search"))))
					.toArray(Entry[]::new));
		}
	}

	// =======================================================================
	// SCREENS
	// =======================================================================

	private void screens() {
		header("screens.character");
		buttons(2,
				client(class_2561.method_43471("valor_core.debug.screen.stats"),
						() -> this.field_22787.method_1507(new StatsScreen(false))),
				new Entry(class_2561.method_43471("valor_core.debug.screen.levelling"),
						() -> close("screen:levelling"), true, null),
				new Entry(class_2561.method_43471("valor_core.debug.screen.talents"),
						() -> close("screen:talents"), true, null),
				client(class_2561.method_43471("valor_core.debug.screen.almanac"), this::openAlmanac),
				new Entry(class_2561.method_43471("valor_core.debug.screen.role_choice"),
						() -> close("screen:role_choice"), true,
						class_2561.method_43471("valor_core.debug.screen.role_choice.tip")));

		header("screens.scenes");
		buttons(2,
				new Entry(class_2561.method_43471("valor_core.debug.screen.campfire"),
						() -> close("screen:campfire"), true,
						class_2561.method_43471("valor_core.debug.screen.campfire.tip")),
				new Entry(class_2561.method_43471("valor_core.debug.screen.hearth"),
						() -> close("screen:hearth"), true, null),
				client(class_2561.method_43471("valor_core.debug.screen.intro"), () -> {
					this.field_22787.method_1507(null);
					IntroScene.request(null);
				}),
				client(class_2561.method_43471("valor_core.debug.screen.loading"),
						() -> this.field_22787.method_1507(new PlatePreviewScreen())));

		header("screens.trainers");
		// Two buttons a trainer: talk, and respec.
		List<class_2960> trainers = List.of(
				KeepJobs.CASTELLAN,
				KeepJobs.MONK,
				KeepJobs.MASTER_AT_ARMS,
				KeepJobs.ARCHERY_ARTISAN,
				KeepJobs.MAGISTER);
		List<class_2561> names = trainers.stream()
				.<class_2561>map(job -> class_2561.method_43471("keep.job." + job.method_12836() + "." + job.method_12832()))
				.toList();
		int labelWidth = labelColumn(names);
		for (int i = 0; i < trainers.size(); i++) {
			var job = trainers.get(i);
			labelled(names.get(i), labelWidth, 2,
					trainer(job, "talk"),
					trainer(job, "respec"));
		}
		note(class_2561.method_43471("valor_core.debug.screens.trainers.note"));

		var shops = info().shops();
		// An id whose path starts with keep/ is a keep shop, as in "<namespace>:keep/<rest>";
		// every other id goes to the villager shops.
		List<String> keepShops = shops.stream().filter(id -> id.contains(":keep/")).toList();
		List<String> villagerShops = shops.stream().filter(id -> !id.contains(":keep/")).toList();
		if (!keepShops.isEmpty()) {
			header("screens.keep_shops");
			buttons(3, keepShops.stream().map(this::shop).toArray(Entry[]::new));
		}
		if (!villagerShops.isEmpty()) {
			header("screens.villager_shops");
			buttons(3, villagerShops.stream().map(this::shop).toArray(Entry[]::new));
		}
	}

	private Entry trainer(class_2960 job, String page) {
		return new Entry(
				class_2561.method_43471("valor_core.debug.trainer." + page),
				() -> close("screen:trainer:" + job + ":" + page),
				true, null);
	}

	private Entry shop(String id) {
		var shop = class_2960.method_60654(id);
		// Slashes in the path become dots in the key: keep/<rest> reads as
		// shop.<namespace>.keep.<rest>.
		return new Entry(
				class_2561.method_43471("shop." + shop.method_12836() + "." + shop.method_12832().replace('/', '.')),
				() -> close("screen:shop:" + id), true,
				class_2561.method_43470(id));
	}

	// =======================================================================
	// WORLD: the conditions, and the person you are in them
	// =======================================================================

	private void world() {
		class_2561 time = word("world.time");
		class_2561 weather = word("world.weather");
		class_2561 season = word("world.season");
		class_2561 heatLabel = word("world.heat");
		class_2561 coinsLabel = word("world.coins");
		class_2561 player = word("world.player");
		int labelWidth = labelColumn(List.of(time, weather, season, heatLabel, coinsLabel, player));

		Entry[] times = {
				act(word("time.morning"), "world:time:morning"),
				act(word("time.noon"), "world:time:noon"),
				act(word("time.sunset"), "world:time:sunset"),
				act(word("time.night"), "world:time:night"),
				act(word("time.midnight"), "world:time:midnight")
		};
		Entry[] weathers = {
				act(word("weather.clear"), "world:weather:clear"),
				act(word("weather.rain"), "world:weather:rain"),
				act(word("weather.thunder"), "world:weather:thunder"),
				act(word("day"), "world:day")
		};

		// Disabled when Serene Seasons is not loaded.
		boolean seasonsOn = has("sereneseasons");
		Entry[] seasons = {
				maybe(seasonsOn, act(word("season.spring"), "world:season:spring")),
				maybe(seasonsOn, act(word("season.summer"), "world:season:summer")),
				maybe(seasonsOn, act(word("season.autumn"), "world:season:autumn")),
				maybe(seasonsOn, act(word("season.winter"), "world:season:winter"))
		};

		// Disabled when Thermoo is not loaded.
		boolean heatOn = has("thermoo");
		Entry[] heats = {
				maybe(heatOn, act(word("heat.freezing"), "world:heat:freezing")),
				maybe(heatOn, act(word("heat.cold"), "world:heat:cold")),
				maybe(heatOn, act(word("heat.normal"), "world:heat:normal")),
				maybe(heatOn, act(word("heat.warm"), "world:heat:warm")),
				maybe(heatOn, act(word("heat.burning"), "world:heat:burning"))
		};

		// Disabled when Numismatic Overhaul is not loaded.
		boolean coinsOn = has("numismatic-overhaul");
		Entry[] coins = {
				maybe(coinsOn, act(word("coins.silver"), "world:coins:100")),
				maybe(coinsOn, act(word("coins.gold"), "world:coins:10000")),
				maybe(coinsOn, act(word("coins.gold10"), "world:coins:100000")),
				maybe(coinsOn, act(word("coins.empty"), "world:coins:0"))
		};

		Entry[] players = {
				act(word("heal"), "world:heal"),
				act(word("survival"), "world:mode:survival"),
				act(word("creative"), "world:mode:creative"),
				act(word("souls1"), "world:souls:1"),
				act(word("souls0"), "world:souls:0")
		};

		// One column count for the whole tab, measured over its widest
		// button, so the rows line up.
		List<Entry> all = new ArrayList<>();
		for (Entry[] group : List.of(times, weathers, seasons, heats, coins, players)) all.addAll(List.of(group));
		// One count for every group, measured over all their labels. No group's widest label is
		// wider than the whole set's, so the fit inside labelled returns this same count and the
		// columns line up.
		int columns = fit(4, rowWidth - labelWidth, all.toArray(Entry[]::new));

		header("world.conditions");
		labelled(time, labelWidth, columns, times);
		labelled(weather, labelWidth, columns, weathers);
		labelled(season, labelWidth, columns, seasons);
		labelled(heatLabel, labelWidth, columns, heats);
		header("world.you");
		labelled(coinsLabel, labelWidth, columns, coins);
		labelled(player, labelWidth, columns, players);

		header("world.role");
		List<Entry> roles = new ArrayList<>();
		for (String id : info().roles()) roles.add(act(roleName(id), "world:role:" + id));
		roles.add(act(word("role.none"), "world:role:none"));
		buttons(3, roles.toArray(Entry[]::new));

		// Each label's supplier reads the latest DebugClient.state when drawn,
		// so the levels update while the screen is open.
		header("world.stats");
		List<String> stats = info().stats();
		int statLabel = labelColumn(stats.stream()
				.map(stat -> (class_2561) class_2561.method_43470(capitalise(stat) + " 30")).toList());
		for (int i = 0; i < stats.size(); i++) {
			String stat = stats.get(i);
			// A final copy of i for the lambda.
			int index = i;
			Supplier<class_2561> label = () -> {
				DebugPayloads.State state = DebugClient.state;
				// Levels are matched to stats by position; with no state yet, or a shorter list,
				// the level shows as "?".
				String level = state != null && index < state.levels().size()
						? String.valueOf(state.levels().get(index)) : "?";
				return class_2561.method_43470(capitalise(stat) + " " + level);
			};
			labelled(label, statLabel, 4,
					act(class_2561.method_43470("-1"), "world:stat:" + stat + ":-1"),
					act(class_2561.method_43470("+1"), "world:stat:" + stat + ":1"),
					act(class_2561.method_43470("+5"), "world:stat:" + stat + ":5"),
					act(word("max"), "world:stat:" + stat + ":999"));
		}
	}

	/** The dungeon's room list, from the last state reply. */
	private static List<String> rooms() {
		// Empty until a state reply names rooms; an empty list means the tab builds no run
		// controls.
		var state = DebugClient.state;
		return state == null ? List.of() : state.rooms();
	}

	// =======================================================================
	// DUNGEONS: pick one, open it, walk it, fight in it, key a party to it
	// =======================================================================

	private void dungeons() {
		boolean on = has("valor_dungeons");
		boolean carpet = has("carpet");
		List<String> ids = info().dungeons();

		// Recorded before building, so tick compares the live room list with exactly the one these
		// buttons were made from.
		builtRooms = rooms();

		if (!on) note(word("dungeons.missing"));

		// Pick one, then the buttons below act on it.
		if (!ids.isEmpty()) {
			// A dungeon no longer offered falls back to the first.
			if (dungeon == null || !ids.contains(dungeon))
				dungeon = ids.get(0);

			header("dungeons.dungeon");
			var pick = class_5676.<String>method_32606(id -> class_2561.method_43470(humanize(id)))
					.method_32620(ids)
					.method_32619(dungeon)
					.method_32617(0, 0, rowWidth, BUTTON, word("dungeons.pick"),
							(widget, value) -> dungeon = value);
			place(List.of(new Placed(pick, 0)));

			buttons(3,
					new Entry(word("dungeons.enter"), () -> close("dungeon:enter:" + dungeon), true, word("dungeons.enter.tip")),
					new Entry(word("dungeons.gate"), () -> close("dungeon:gate:" + dungeon), true, word("dungeons.gate.tip")),
					new Entry(word("dungeons.leave"), () -> close("dungeon:leave"), true, null));
		}

		// The run, once there is one.
		if (has("valor_dungeons") && builtRooms.isEmpty()) {
			// Shown only with valor_dungeons loaded; without it the note above already explains.
			note(word("dungeons.no_run"));
		}

		if (!builtRooms.isEmpty()) {
			header("dungeons.go");
			buttons(4,
					go("entrance"), go("door"), go("keeper"), go("waystone"));
			buttons(2,
					new Entry(word("dungeons.camera.on"), () -> close("dungeon:camera:on"), true, word("dungeons.camera.on.tip")),
					new Entry(word("dungeons.camera.off"), () -> close("dungeon:camera:off"), true, word("dungeons.camera.off.tip")));

			header("dungeons.rooms");
			List<Entry> rooms = new ArrayList<>();
			for (int i = 0; i < builtRooms.size(); i++)
				rooms.add(room(i, builtRooms.get(i)));
			buttons(4, rooms.toArray(Entry[]::new));

			header("dungeons.fight");
			buttons(3,
					act(word("dungeons.clear"), "dungeon:clear", "dungeons.clear.tip"),
					act(word("dungeons.wake"), "dungeon:keeper:wake", "dungeons.wake.tip"),
					act(word("dungeons.kill"), "dungeon:keeper:kill", "dungeons.kill.tip"));

			header("dungeons.run");
			buttons(2,
					new Entry(word("dungeons.run.state"), () -> close("dungeon:run"), true, word("dungeons.state.tip")),
					new Entry(word("dungeons.keeper.state"), () -> close("dungeon:keeper"), true, word("dungeons.state.tip")),
					act(word("dungeons.wipe"), "dungeon:run:wipe", "dungeons.wipe.tip"),
					act(word("dungeons.release"), "dungeon:run:release", "dungeons.release.tip"));
		}

		// Keys, souls and the door, for the picked dungeon.
		if (!ids.isEmpty()) {
			header("dungeons.key");
			buttons(2,
					picked("dungeons.key.grant", "dungeon:key:grant:", null),
					picked("dungeons.key.revoke", "dungeon:key:revoke:", null),
					picked("dungeons.souls.give", "dungeon:souls:give:", null),
					picked("dungeons.souls.forget", "dungeon:souls:forget:",
							"dungeons.souls.forget.tip"));
			header("dungeons.door");
			buttons(3,
					act(word("dungeons.open"), "dungeon:open", "dungeons.open.tip"),
					act(word("dungeons.open3"), "dungeon:open:3", "dungeons.open.tip"),
					act(word("dungeons.shut"), "dungeon:shut", "dungeons.shut.tip"));
		}

		// The party; the fake players need Carpet.
		if (!carpet) note(word("party.no_carpet"));
		// Built whether or not valor_dungeons or Carpet is loaded; each button is disabled on its
		// own condition.
		header("party.players");
		buttons(2,
				maybe(carpet && on, picked("party.up", "party:up:", "party.up.tip")),
				maybe(carpet, act(word("party.spawn"), "party:spawn:3")),
				maybe(on, act(word("party.join"), "party:join")),
				maybe(carpet, act(word("party.remove"), "party:remove")));
		header("party.see");
		buttons(2,
				maybe(on, act(word("party.fall"), "party:fall", "party.fall.tip")),
				maybe(on, act(word("party.fall_self"), "party:fall_self")),
				act(word("party.raise"), "party:raise", "party.raise.tip"),
				maybe(carpet, act(word("party.raise_bots"), "party:raise_bots")),
				maybe(on, act(word("party.clear"), "party:clear", "party.clear.tip")));
	}

	/** Closes the screen and teleports to a named spot in the run. */
	private Entry go(String place) {
		return new Entry(
				word("dungeons.go." + place),
				() -> close("dungeon:tp:" + place), true,
				word("dungeons.go." + place + ".tip"));
	}

	/**
	 * One room in the run, in the order it was laid: its marks go in the
	 * tooltip, and the room you are in shows in yellow.
	 */
	private Entry room(int index, String room) {
		// The room string is a room id followed by its marks, split on spaces. A room "<id>
		// entrance here" at index 0 gets the label "0 " plus the humanized id, two tooltip lines
		// and yellow text.
		List<String> parts = List.of(room.split(" "));
		var label = class_2561.method_43470(index + " " + humanize(parts.get(0)));
		var tip = class_2561.method_43473();
		for (String mark : List.of(DebugPayloads.State.ENTRANCE, DebugPayloads.State.LAST, DebugPayloads.State.HERE)) {
			if (parts.subList(1, parts.size()).contains(mark)) {
				// A newline only between marks, never before the first.
				if (!tip.method_10855().isEmpty()) tip.method_27693("\n");
				tip.method_10852(word("dungeons.room." + mark));
			}
		}
		if (parts.subList(1, parts.size()).contains(DebugPayloads.State.HERE))
			label.method_27692(class_124.field_1054);

		// With no marks there is no tooltip at all.
		return new Entry(label, () -> close("dungeon:room:" + index), true,
				tip.method_10855().isEmpty() ? null : tip);
	}

	/** A button whose action names the picked dungeon. */
	private Entry picked(String key, String action, @Nullable String tooltip) {
		// dungeon is read when pressed; if none was ever picked, the action ends at its last
		// colon.
		return new Entry(word(key), () -> DebugClient.send(action + (dungeon == null ? "" : dungeon)),
				true, tooltip == null ? null : word(tooltip));
	}

	// =======================================================================
	// The parts
	// =======================================================================

	private class_2561 word(String key) {
		return class_2561.method_43471("valor_core.debug." + key);
	}

	private Entry act(class_2561 label, String action) {
		return new Entry(label, () -> DebugClient.send(action), true, null);
	}

	private Entry act(class_2561 label, String action, String tooltip) {
		return new Entry(label, () -> DebugClient.send(action), true, word(tooltip));
	}

	private Entry client(class_2561 label, Runnable press) {
		return new Entry(label, press, true, null);
	}

	/** The same button, shown but disabled. */
	private static Entry off(Entry entry) {
		// The press is kept but the button is made inactive, so it shows with its label and
		// tooltip yet cannot be pressed.
		return new Entry(entry.label(), entry.press(), false, entry.tooltip());
	}

	private static Entry maybe(boolean on, Entry entry) {
		return on ? entry : off(entry);
	}

	/** Close first, then send the action. */
	private void close(String action) {
		this.field_22787.method_1507(null);
		DebugClient.send(action);
	}

	private void openAlmanac() {
		Book book = BookLoader.get(ValorCore.id("valor_guide"));
		// Without the book nothing happens and this screen stays open.
		if (book != null)
			this.field_22787.method_1507(new LavenderBookScreen(book));
	}

	private static class_2561 roleName(String id) {
		var role = class_2960.method_60654(id);
		return class_2561.method_43471("role." + role.method_12836() + "." + role.method_12832());
	}

	/** An id's path in words: shadow_crypt becomes Shadow Crypt. */
	private static String humanize(String id) {
		// Only the path is used, the namespace dropped; a doubled underscore leaves an empty word
		// and so a double space.
		String path = class_2960.method_60654(id).method_12832();
		StringBuilder name = new StringBuilder();
		for (String word : path.split("_"))
			name.append(name.isEmpty() ? "" : " ").append(capitalise(word));
		return name.toString();
	}

	private static String capitalise(String word) {
		return word.isEmpty() ? word : Character.toUpperCase(word.charAt(0)) + word.substring(1);
	}

	/** Gap before the next piece of content, none at the very top. */
	private void space(int gap) {
		// At cursor 0 no gap is added, so the first piece sits flush with the top of the window.
		if (cursor > 0) cursor += gap;
	}

	private void header(String key) {
		class_2561 text = class_2561.method_43471("valor_core.debug." + key);
		space(SECTION_GAP);
		lines.add(new Line(cursor, HEAD, text::method_30937, 0xF7F5F2, List.of()));
		cursor += HEAD;
	}

	private void note(class_2561 text) {
		// Wrapped to rowWidth, one LINE per wrapped line.
		space(ROW_GAP + 1);
		for (var part : field_22793.method_1728(text, rowWidth)) {
			lines.add(new Line(cursor, LINE, () -> part, 0xB5B1AC, List.of()));
			cursor += LINE;
		}
	}

	// -- buttons -----------------------------------------------------------

	/** Lays the entries out in rows, as many to a row as fit, up to the
	 *  given count. */
	private void buttons(int columns, Entry... entries) {
		// Rows of 389 with two columns give cells (389 - 3) / 2 = 193 wide, at x 0 and 196; the
		// odd pixel is dropped.
		int cols = fit(columns, rowWidth, entries);
		int width = cellWidth(rowWidth, cols);
		for (int start = 0; start < entries.length; start += cols) {
			List<Placed> row = new ArrayList<>();
			for (int i = start; i < Math.min(entries.length, start + cols); i++)
				row.add(new Placed(button(entries[i], width), (i - start) * (width + COL_GAP)));

			place(row);
		}
	}

	/** The most columns, up to the given count, whose cells fit the widest
	 *  label; never fewer than one. */
	private int fit(int columns, int room, Entry... entries) {
		int widest = 0;
		for (Entry entry : entries) widest = Math.max(widest, field_22793.method_27525(entry.label()));
		// Columns drop one at a time until a cell holds the widest label plus LABEL_ROOM. With
		// room 389 and a widest label of 80, four cells of 95 are too narrow for 108, while three
		// of 127 fit. With no entries the widest is 0 and the count stays.
		int cols = Math.max(1, columns);

		while (cols > 1 && cellWidth(room, cols) < widest + LABEL_ROOM) cols--;

		return cols;
	}

	private static int cellWidth(int room, int columns) {
		// Integer division: what is left after the gaps is dropped, never shared out.
		return (room - COL_GAP * (columns - 1)) / columns;
	}

	/** Width of a label column: the widest label plus a gap. */
	private int labelColumn(List<class_2561> labels) {
		int widest = 0;
		for (class_2561 label : labels) widest = Math.max(widest, field_22793.method_27525(label));
		return widest + LABEL_GAP;
	}

	/** A piece that is one row. */
	private void place(List<Placed> row) {
		lines.add(new Line(cursor, BUTTON, null, 0xD8D8D8, row));
		// The trailing ROW_GAP added here is the one maxScroll leaves out.
		cursor += BUTTON + ROW_GAP;
	}

	/** One label at the left, its buttons to the right, wrapping onto
	 *  further rows; the label shows on the first. */
	private void labelled(class_2561 label, int labelWidth, int columns, Entry... entries) {
		labelled(() -> label, labelWidth, columns, entries);
	}

	private void labelled(Supplier<class_2561> label, int labelWidth, int columns, Entry... entries) {
		int room = rowWidth - labelWidth;
		int cols = fit(columns, room, entries);
		int width = cellWidth(room, cols);

		for (int start = 0; start < entries.length; start += cols) {
			List<Placed> row = new ArrayList<>();
			for (int i = start; i < Math.min(entries.length, start + cols); i++)
				row.add(new Placed(button(entries[i], width),
						labelWidth + (i - start) * (width + COL_GAP)));
			// Later rows of the same group carry no label.
			Supplier<class_5481> text = start == 0
					? () -> label.get().method_30937() : null;
			lines.add(new Line(cursor, BUTTON, text, 0xD8D8D8, row));
			cursor += BUTTON + ROW_GAP;
		}
	}

	private class_4185 button(Entry entry, int width) {
		var button = class_4185.method_46430(entry.label(), b -> entry.press().run())
				.method_46434(0, 0, width, BUTTON).method_46431();
		// Disabled entries still get a button, shown but unpressable.
		button.field_22763 = entry.active();
		if (entry.tooltip() != null)
			button.method_47400(class_7919.method_47407(entry.tooltip()));
		return button;
	}

	// -- scrolling ---------------------------------------------------------

	private int viewHeight() {
		return viewBottom - viewTop;
	}

	private int maxScroll() {
		// Every button row adds a trailing ROW_GAP to the cursor, so when the tab ends on one that
		// last gap is left out of the scroll range; when the tab fits, the range is zero.
		int trailing = !lines.isEmpty() && !lines.get(lines.size() - 1).widgets().isEmpty() ? ROW_GAP : 0;
		return Math.max(0, contentHeight - trailing - viewHeight());
	}

	/** Clamps the scroll, then moves every widget to its line and hides
	 *  those mostly outside the window. */
	private void scrollTo(int scroll) {
		// The clamp lets callers pass any value, such as a wheel step past either end.
		scroll = class_3532.method_15340(scroll, 0, maxScroll());

		// Saved per tab, so switching away and back returns to the same spot.
		SCROLLS[tab.ordinal()] = scroll;

		for (Line line : lines)
			for (Placed placed : line.widgets()) {
				placed.widget().method_46421(viewLeft + placed.x());
				// This is viewTop + line.y() - scroll written out, since boxTop() + WELL_PAD is
				// viewTop; render places text with the same sum, so the two must change together.
				placed.widget().method_46419(top + TAB_Y + TAB + WELL_GAP + WELL_PAD + line.y() - scroll);
				placed.widget().field_22764 = shown(top + TAB_Y + TAB + WELL_GAP + WELL_PAD + line.y() - scroll, placed.widget().method_25364());
			}
	}

	/** Whether at least MIN_SHOWN pixels of the span lie inside the window. */
	private boolean shown(int y, int height) {
		// Negative when the span lies wholly outside. An 18 tall button whose top is 4 pixels
		// above viewBottom shows 4 pixels and is hidden; at 5 it shows.
		int onScreen = Math.min(y + height, viewBottom) - Math.max(y, viewTop);
		return onScreen >= MIN_SHOWN;
	}

	private boolean inView(double x, double y) {
		// Half-open: the right and bottom edges count as outside.
		return x >= viewLeft && x < viewRight && y >= viewTop && y < viewBottom;
	}

	// A click outside the scrolling window must not reach content scrolled
	// out of it, so the content is hidden for the length of the click.
	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		// Inside the window the click goes through as usual.
		if (inView(mouseX, mouseY)) return super.method_25402(mouseX, mouseY, button);

		// Hidden widgets take no clicks, so a button only partly inside the window cannot be
		// pressed through its part outside it. The finally puts visibility back even when a
		// handler throws.
		for (var widget : content) widget.field_22764 = false;
		try {
			return super.method_25402(mouseX, mouseY, button);
		} finally {
			scrollTo(SCROLLS[tab.ordinal()]); // restore regardless
		}
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
		// With nothing to scroll, the wheel is left to the default handling.
		if (maxScroll() <= 0) return super.method_25401(mouseX, mouseY, scrollX, scrollY);

		// One notch moves one button row, BUTTON + ROW_GAP = 21 pixels; wheeling up gives a
		// positive scrollY and moves toward the top. The cast truncates, so half a notch moves 10
		// pixels.
		scrollTo(SCROLLS[tab.ordinal()] - (int) (scrollY * (BUTTON + ROW_GAP)));

		return true;
	}

	// -- paint -------------------------------------------------------------

	@Override
	public void method_25420(class_332 graphics, int mouseX, int mouseY, float partialTick) {
		method_52752(graphics);
		GuiParts.stone(graphics, left, top, panelWidth, panelHeight);

		graphics.method_51439(field_22793, field_22785, left + INSET, top + TITLE_Y, 0x000000, false);

		int x0 = left + INSET;
		int x1 = left + panelWidth - INSET;
		GuiParts.pane(graphics, x0, boxTop(), x1 - x0, boxBottom() - boxTop());
		GuiParts.divider(graphics, viewLeft, dividerY(), viewRight - viewLeft);
	}

	@Override
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
		super.method_25394(graphics, mouseX, mouseY, partialTick);

		int scroll = SCROLLS[tab.ordinal()];
		// Clips headings, notes and content to the window; the scrollbar and the footer are drawn
		// after the clip ends.
		graphics.method_44379(viewLeft, viewTop, viewRight, viewBottom);

		// Headings, notes and row labels, drawn against the scroll.
		for (Line line : lines) {
			// The same position scrollTo gives widgets. The 5 below is (18 - 8) / 2, centring 8
			// pixel text on an 18 pixel row, and 8 is the height tested for showing.
			int y = top + TAB_Y + TAB + WELL_GAP + WELL_PAD + line.y() - scroll;
			// A label beside buttons sits lower, level with their text.
			int textY = line.widgets().isEmpty() ? y : y + 5;
			if (line.text() != null && shown(textY, 8))
				graphics.method_51430(field_22793, line.text().get(), viewLeft, textY, line.colour(), false);

		}

		// The content widgets are selectable children only, so they are
		// drawn here, inside the scissor.
		for (var widget : content) widget.method_25394(graphics, mouseX, mouseY, partialTick);

		graphics.method_44380();
		scroller(graphics);

		// The footer, under the divider.
		int y = footerTop;
		// Same order and LINE spacing that placeFooter measured, so the last line ends above the
		// well's inner bottom.
		for (Shown shown : footer()) {
			graphics.method_51430(field_22793, shown.text(), viewLeft, y, shown.colour(), false);
			y += LINE;
		}
	}

	/** The lines under the divider: the last status, wrapped to at most
	 *  STATUS_LINES lines, then the state summary. */
	private List<Shown> footer() {
		int width = viewRight - viewLeft;
		List<Shown> shown = new ArrayList<>();

		var status = DebugClient.status;
		var answer = status != null ? status : class_2561.method_43471("valor_core.debug.status.none");
		// Grey with no status yet; otherwise teal when the last reply was ok and red when not.
		int colour = status == null ? 0xB5B1AC : DebugClient.statusOk ? 0xB8D9D5 : 0xCC6652;

		var parts = field_22793.method_1728(answer, width);
		// Status stops at STATUS_LINES, but the state summary does not, so a long summary pushes
		// the footer up and shrinks the window.
		for (int i = 0; i < Math.min(STATUS_LINES, parts.size()); i++)
			shown.add(new Shown(parts.get(i), colour));

		var state = DebugClient.state;
		if (state != null)
			for (class_2561 line : state.summary())
				for (var part : field_22793.method_1728(line, width))
					shown.add(new Shown(part, 0xD8D8D8));
		return shown;
	}

	/** The scrollbar, only when the tab overflows the window. */
	private void scroller(class_332 graphics) {
		if (maxScroll() <= 0) return;
		// Drawn only when maxScroll is positive, so the bar is never given an empty range.
		GuiParts.scrollbar(graphics, viewRight - SCROLLER, viewTop, viewHeight(), SCROLLS[tab.ordinal()], maxScroll(), viewHeight());
	}

	private enum Tab {
		MILESTONES, PLACES, SCREENS, WORLD, DUNGEONS
	}

	/**
	 * One line of the tab: its place on it, its height, and text, widgets
	 * or both. Built once; scrolling only sets positions.
	 */
	private record Line(int y, int height, @Nullable Supplier<class_5481> text,
						int colour, List<Placed> widgets) {
	}

	/** A widget and its column, on its line. */
	private record Placed(class_339 widget, int x) {}

	/** One line under the divider. */
	private record Shown(class_5481 text, int colour) {}

	/** A button to build; a null tooltip means none. */
	private record Entry(class_2561 label, Runnable press, boolean active, @Nullable class_2561 tooltip) {}
}
