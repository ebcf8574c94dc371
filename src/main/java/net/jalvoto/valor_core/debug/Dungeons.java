package net.jalvoto.valor_core.debug;

import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import net.jalvoto.valor_core.intro.Dream;
import net.jalvoto.valor_core.keep.KeepDebug;

import org.jetbrains.annotations.Nullable;

/**
 * Valor Dungeons, driven through the dungeon module's own dev commands.
 */
final class Dungeons {
	private Dungeons() {}

	private static final String DEV = "valor dev dungeon ";

	/** Every dungeon the module will run, read off its command tree. */
	static List<String> ids(MinecraftServer server) {
		if (!Mods.has(Mods.DUNGEONS)) return List.of();
		// Only literal children count as dungeon ids; argument nodes under "start" are skipped.
		var start = server.method_3734().method_9235().findNode(List.of("valor", "dev", "dungeon", "run", "start"));
		if (start == null) return List.of();
		return start.getChildren().stream()
				.filter(LiteralCommandNode.class::isInstance)
				.map(CommandNode::getName)
				.toList();
	}

	/// One line per room: its index and its kind.
	private static final Pattern ROOM = Pattern.compile("^\\s*(\\d+)\\s+([a-z_]+)\\b");

	/// Ticks to wait between leaving the current run and starting the next.
	private static final int SWITCH_TICKS = 10;

	/**
	 * The rooms as the dungeon itself reports them, in order, each reduced to its
	 * kind plus marks for the entrance, the last room and the room the player is in.
	 */
	static List<String> rooms(class_3222 player) {
		if (!Mods.has(Mods.DUNGEONS)) return List.of();
		Run.Output output = Run.as(player, DEV + "rooms");
		if (!output.ok() || output.last() == null) return List.of();
		List<String> rooms = new ArrayList<>();
		for (String line : output.last().getString().split("\n")) {
			var row = ROOM.matcher(line);
			// A row is kept only if its index equals the count so far, so rows must run 0, 1, 2 in
			// order. After a gap no later row is added. "2 hall (last room) <- you" after two
			// rooms becomes "hall last here".
			if (row.find() && Integer.parseInt(row.group(1)) == rooms.size()) {
				// "(entrance)", "(last room)" and "<- you" are the marks the dungeon prints.
				rooms.add(row.group(2)
						+ (line.contains("(entrance)") ? " " + DebugPayloads.State.ENTRANCE : "")
						+ (line.contains("(last room)") ? " " + DebugPayloads.State.LAST : "")
						+ (line.contains("<- you") ? " " + DebugPayloads.State.HERE : ""));
			}
		}
		return rooms;
	}

	/**
	 * The room count and, when known, the room being stood in, or null when there is
	 * no run.
	 */
	static @Nullable class_2561 summary(List<String> rooms) {
		if (rooms.isEmpty()) return null;
		for (int i = 0; i < rooms.size(); i++) {
			// The list position equals the dungeon's room index, because rows were kept only in
			// order. The kind is the text before the first space.
			if (rooms.get(i).endsWith(" here")) {
				return class_2561.method_43469("valor_core.debug.summary.run.room",
						new Object[]{rooms.size(), i, rooms.get(i).substring(0, rooms.get(i).indexOf(' '))});
			}
		}
		return class_2561.method_43469("valor_core.debug.summary.run", new Object[]{rooms.size()});
	}

	static Answer act(class_3222 player, String name, String rest) {
		if (!Mods.has(Mods.DUNGEONS)) return Answer.fail("needs", "Valor Dungeons");
		// known() throws IllegalArgumentException for an unlisted dungeon, and Integer.parseInt
		// throws for a non-number under "room" or "open". These propagate instead of returning a
		// failed Answer.
		return switch (name) {
			case "enter" -> enter(player, known(player, rest));
			case "gate" -> gate(player, known(player, rest));
			case "tp" -> switch (rest) {
				case "entrance", "door", "keeper", "waystone" ->
						moved(player, Run.as(player, DEV + "tp " + rest));
				default -> Answer.fail("unknown", rest);
			};
			case "room" -> moved(player,
					Run.as(player, DEV + "tp room " + Integer.parseInt(rest)));
			case "leave" -> leave(player);
			case "open" -> Answer.of(Run.as(player, DEV + "gate open" + (rest.isEmpty() ? "" : " " + Integer.parseInt(rest))));
			case "shut" -> Answer.of(Run.as(player, DEV + "gate shut"));
			case "camera" -> switch (rest) {
				case "on", "off" -> Answer.of(Run.as(player, DEV + "camera " + rest));
				default -> Answer.fail("unknown", rest);
			};
			/// The action comes first and the dungeon after a colon, as in `grant:the_enclave`.
			case "key" -> scoped(player, "key", rest, "grant", "revoke");
			// "give" matches "give 1" by prefix, so "give:the_enclave" runs "souls the_enclave
			// give 1".
			case "souls" -> scoped(player, "souls", rest, "give 1", "forget");
			case "clear" -> Answer.of(Run.as(player, DEV + "clear"));
			case "keeper" -> switch (rest) {
				case "" -> Answer.of(Run.as(player, DEV + "keeper"));
				case "wake", "kill" -> Answer.of(Run.as(player, DEV + "keeper " + rest));
				default -> Answer.fail("unknown", rest);
			};
			case "run" -> switch (rest) {
				case "" -> Answer.of(Run.as(player, DEV + "run"));
				case "wipe", "release", "shut" -> Answer.of(Run.as(player, DEV + "run " + rest));
				default -> Answer.fail("unknown", rest);
			};
			default -> Answer.fail("unknown", name);
		};
	}

	/**
	 * Accepts only a dungeon id the module lists; anything else throws.
	 */
	private static String known(class_3222 player, String id) {
		if (!ids(player.field_13995).contains(id)) throw new IllegalArgumentException("No dungeon " + id);
		return id;
	}

	/**
	 * Splits `action:dungeon`, matches the action against the allowed ones (an
	 * allowed action may carry extra words after it) and runs the group's command
	 * for that dungeon.
	 */
	private static Answer scoped(class_3222 player, String group, String rest, String... actions) {
		int at = rest.indexOf(':');
		String action = at < 0 ? rest : rest.substring(0, at);
		// Without a colon the dungeon id is empty and goes through known() like any other.
		String dungeon = known(player, at < 0 ? "" : rest.substring(at + 1));
		for (String each : actions) {
			if (each.equals(action) || each.startsWith(action + " ")) {
				return Answer.of(Run.as(player, DEV + group + " " + dungeon + " " + each));
			}
		}
		return Answer.fail("unknown", rest);
	}

	private static Answer enter(class_3222 player, String dungeon) {
		KeepDebug.standUp(player);
		// A run already underway is left first, and the new one started a few ticks later.
		if (!rooms(player).isEmpty()) {
			// The leave result is ignored. The start happens SWITCH_TICKS later, and its result is
			// told to the player then, since this call has already answered "switching".
			Run.as(player, "dungeon leave");
			Later.run(player, SWITCH_TICKS, left -> Debug.tell(left, start(left, dungeon)));
			return Answer.ok("done.dungeon.switching");
		}
		return start(player, dungeon);
	}

	/**
	 * Starts the run, bringing the player back to spawn first if they are in the dream.
	 */
	private static Answer start(class_3222 player, String dungeon) {
		if (Dream.isIn(player)) Places.spawn(player);
		return moved(player, Run.as(player, DEV + "run start " + dungeon));
	}

	/**
	 * Leaves by the same command players use. Standing outside a run is reported as
	 * a failure instead of read as success.
	 */
	private static Answer leave(class_3222 player) {
		Run.Output output = Run.as(player, "dungeon leave");
		// A message from the command is passed on unchanged. With no message, success means the
		// player left and anything else means they were not inside.
		if (output.last() != null) return Answer.of(output);
		return output.ok() ? Answer.ok("done.dungeon.left") : Answer.fail("dungeons.not_inside");
	}

	/** Teleports to the dungeon's gate without starting a run. */
	private static Answer gate(class_3222 player, String dungeon) {
		KeepDebug.standUp(player);
		Places.leaveKeep(player);
		return moved(player, Run.as(player, DEV + "gate tp " + dungeon));
	}


	/** Settles the player after a successful move. */
	private static Answer moved(class_3222 player, Run.Output output) {
		// Settling happens only after a move that succeeded.
		if (output.ok()) Spots.settle(player);
		return Answer.of(output);
	}
}
