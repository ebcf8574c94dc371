package net.jalvoto.valor_core.talent;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2186;
import net.minecraft.class_2232;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

/** {@code /valortalent}: operator commands to reset, start and refresh talent webs, and to read the layout and souls. */
final class TalentCommand {
	private TalentCommand() {
	}

	static void init() {
		// Level 2 is needed for every subcommand, the read-only ones included.
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
				class_2170.method_9247("valortalent").requires(source -> source.method_9259(2))
						// The start node of a role, for players who have none.
						.then(class_2170.method_9247("start")
								.then(class_2170.method_9244("players", class_2186.method_9308())
										.then(class_2170.method_9244("role", class_2232.method_9441()).executes(TalentCommand::start))))
						// Every talent back, the start kept.
						.then(class_2170.method_9247("respec")
								.then(class_2170.method_9244("players", class_2186.method_9308()).executes(TalentCommand::respec)))
						// Every talent back and the start moved to another role's.
						.then(class_2170.method_9247("wipe")
								.then(class_2170.method_9244("players", class_2186.method_9308())
										.then(class_2170.method_9244("role", class_2232.method_9441()).executes(TalentCommand::wipe))))
						.then(class_2170.method_9247("points")
								.then(class_2170.method_9244("players", class_2186.method_9308()).executes(TalentCommand::points)))
						.then(class_2170.method_9247("skills").executes(TalentCommand::skills))
						.then(class_2170.method_9247("ring")
								.then(class_2170.method_9244("skill", StringArgumentType.word())
										.suggests((context, builder) -> class_2172.method_9265(TalentLayout.skills(), builder))
										.executes(TalentCommand::ring)))
						.then(class_2170.method_9247("souls").executes(TalentCommand::souls))));
	}

	private static int start(CommandContext<class_2168> context) throws CommandSyntaxException {
		var role = class_2232.method_9443(context, "role");
		int started = 0;
		for (var player : class_2186.method_9312(context, "players")) {
			// Refused when the role has no start node or the player already took another start.
			if (TalentWeb.grantRoleStart(player, role)) {
				started++;
			} else {
				context.getSource().method_9213(class_2561.method_43470("No talent start " + role + " for " + player.method_7334().getName()));
			}
		}
		int count = started;
		context.getSource().method_9226(() -> class_2561.method_43470("Talent start " + role + " for " + count), true);
		return started;
	}

	private static int respec(CommandContext<class_2168> context) throws CommandSyntaxException {
		int reset = 0;
		for (var player : class_2186.method_9312(context, "players")) {
			// Only refused when the talent web category is missing.
			if (TalentWeb.respec(player)) {
				reset++;
			} else {
				context.getSource().method_9213(class_2561.method_43470("No talent web for " + player.method_7334().getName()));
			}
		}
		int count = reset;
		context.getSource().method_9226(() -> class_2561.method_43470("Talents reset for " + count), true);
		return reset;
	}

	private static int wipe(CommandContext<class_2168> context) throws CommandSyntaxException {
		var role = class_2232.method_9443(context, "role");
		int wiped = 0;
		for (var player : class_2186.method_9312(context, "players")) {
			if (TalentWeb.wipe(player, role)) {
				wiped++;
			} else {
				context.getSource().method_9213(class_2561.method_43470("No talent start " + role + " for " + player.method_7334().getName()));
			}
		}
		int count = wiped;
		context.getSource().method_9226(() -> class_2561.method_43470("Talent web wiped to " + role + " for " + count), true);
		return wiped;
	}

	private static int points(CommandContext<class_2168> context) throws CommandSyntaxException {
		var players = class_2186.method_9312(context, "players");
		// Not silent, so each player sees the points change.
		players.forEach(player -> TalentWeb.refreshPoints(player, false));
		context.getSource().method_9226(
				() -> class_2561.method_43470("Talent points refreshed for " + players.size()), true);
		return players.size();
	}

	private static int skills(CommandContext<class_2168> context) {
		// Sorted, so the list reads the same after every reload.
		List<String> skills = TalentLayout.skills().stream().sorted().toList();
		context.getSource().method_9226(() -> class_2561.method_43470(skills.isEmpty()
				? "No talents"
				: skills.size() + " talents: " + String.join(", ", skills)), false);
		return skills.size();
	}

	private static int ring(CommandContext<class_2168> context) {
		String skill = StringArgumentType.getString(context, "skill");
		// ringOf answers 0 for anything it does not know, so an unknown name is caught first.
		if (!TalentLayout.skills().contains(skill)) {
			context.getSource().method_9213(class_2561.method_43470("Unknown talent " + skill));
			return 0;
		}
		// Counted from 1 here, as open rings are: ring 1 is the innermost.
		int ring = TalentLayout.ringOf(skill) + 1;
		context.getSource().method_9226(
				() -> class_2561.method_43470(skill + ": ring " + ring + " of " + TalentLayout.rings()), false);
		return ring;
	}

	private static int souls(CommandContext<class_2168> context) {
		List<class_2960> souls = TalentSouls.ids();
		context.getSource().method_9226(() -> class_2561.method_43470(souls.isEmpty()
				? "No souls"
				: souls.size() + " souls: " + String.join(", ", souls.stream().map(class_2960::toString).toList())), false);
		return souls.size();
	}
}
