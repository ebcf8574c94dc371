package net.jalvoto.valor_core.client.talent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2564;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_5481;
import net.minecraft.class_7919;
import net.puffish.skillsmod.api.Skill;
import net.puffish.skillsmod.client.config.ClientCategoryConfig;
import net.puffish.skillsmod.client.config.skill.ClientSkillConfig;
import net.puffish.skillsmod.client.config.skill.ClientSkillDefinitionConfig;
import net.puffish.skillsmod.client.data.ClientCategoryData;

/**
 * Explains why a talent cannot be taken, as tooltip lines: the role, the
 * ring lock, a taken exclusive neighbour or missing points.
 */
@Environment(EnvType.CLIENT)
public final class TalentReasons {

	/**
	 * Prefix for every reason key, e.g. "ring" becomes "valor_core.talents.why.ring".
	 */
	private static final String KEY = "valor_core.talents.why.";

	private TalentReasons() { }

	/**
	 * The reasons, most important first. Empty for UNLOCKED and AFFORDABLE
	 * talents.
	 */
	public static List<class_2561> of(ClientCategoryData data, ClientSkillConfig skill,
									 ClientSkillDefinitionConfig definition) {
		Skill.State state = data.getSkillState(skill);
		if (state == Skill.State.UNLOCKED || state == Skill.State.AFFORDABLE) {
			return List.of();
		}
		ClientCategoryConfig category = data.getConfig();

		// The role is decided first. The start is the area root the player
		// has taken - the root that is already UNLOCKED.
		Optional<ClientSkillConfig> start = category.skills().values().stream()
				.filter(ClientSkillConfig::isRoot)
				.filter(root -> data.getSkillState(root) == Skill.State.UNLOCKED)
				.findFirst();
		if (skill.isRoot()) {
			// A root while another root is taken reads "other_start". With none taken, "start".
			return List.of(locked(start.isPresent() ? "other_start" : "start"));
		}
		if (start.isEmpty()) {
			return List.of(locked("no_role"));
		}

		// Bridges carry the names of both areas they hang between.
		String startId = start.get().id();
		List<ClientSkillConfig> areas = areas(category, skill.id());
		// A skill no area claims gets no role check and goes straight on to the ring lock.
		if (!areas.isEmpty() && areas.stream().noneMatch(root -> root.id().equals(startId))) {
			// A bridge matched to more than two roots still names only the first two.
			return List.of(areas.size() == 1
					? locked("other_role", title(category, areas.get(0)))
					: locked("other_bridge", title(category, areas.get(0)), title(category, areas.get(1))));
		}

		// The role fits - next comes the ring lock.
		if (TalentClient.locked(skill.id())) {
			// The second line gets the key bound to use as its argument, in the SOFT grey from
			// GuiParts.
			return List.of(locked("ring"),
					class_2561.method_43469(KEY + "ring_how", class_2561.method_43472("key.use"))
							.method_54663(0xD8D8D8));
		}

		// An exclusive neighbour that is already taken gets named.
		if (state == Skill.State.EXCLUDED) {
			// A skill with no exclusive entry has no rivals. Ids unknown to the category are
			// dropped by the null filter.
			Collection<String> rivals = category.skillExclusiveNeighbors()
					.getOrDefault(skill.id(), List.of());
			Optional<ClientSkillConfig> taken = rivals.stream()
					.map(category.skills()::get)
					.filter(c -> c != null && data.getSkillState(c) == Skill.State.UNLOCKED)
					.findFirst();
			if (taken.isPresent()) {
				return List.of(locked("excluded", title(category, taken.get())));
			}
		}

		// AVAILABLE is reachable but short of points. Negative points left are shown as 0.
		return List.of(state == Skill.State.AVAILABLE
				? locked("points", definition.cost(), Math.max(0, data.getPointsLeft()))
				: locked("joined"));
	}

	/** The reasons behind the title and above the descriptions, each line wrapped on its own. */
	public static List<class_5481> tooltip(
			class_310 minecraft, ClientSkillConfig skill, ClientSkillDefinitionConfig definition,
			List<class_2561> reasons) {
		List<class_5481> lines = new ArrayList<>();
		lines.add(definition.title().method_30937());
		// Each reason is wrapped separately, so two reasons never run into one line.
		reasons.forEach(line -> lines.addAll(class_7919.method_47406(minecraft, line)));
		// Descriptions are gray unless styled otherwise, and wrapped too.
		class_2583 gray = class_2583.field_24360.method_27706(class_124.field_1080);
		lines.addAll(class_7919.method_47406(minecraft,
				class_2564.method_10889(definition.description().method_27661(), gray)));
		// The extra description only shows while shift is held.
		if (class_437.method_25442()) {
			lines.addAll(class_7919.method_47406(minecraft,
					class_2564.method_10889(definition.extraDescription().method_27661(), gray)));
		}
		// With the option in field_1827 on, the raw skill id goes last, for finding it in the
		// config.
		if (minecraft.field_1690.field_1827) {
			lines.add(class_2561.method_43470(skill.id()).method_27692(class_124.field_1063).method_30937());
		}
		return lines;
	}

	private static class_2561 locked(String key, Object... args) {
		return class_2561.method_43469(KEY + key, args).method_54663(0xCC6652);
	}

	private static List<ClientSkillConfig> areas(ClientCategoryConfig category, String id) {
		Collection<ClientSkillConfig> roots = category.skills().values().stream()
				.filter(ClientSkillConfig::isRoot).toList();
		// A bridge answers for two areas at once; a branch for one.
		if (id.startsWith("bridge_")) {
			// A bridge id contains "_" plus each root id, e.g. "bridge_a_b" belongs to roots "a"
			// and "b".
			return roots.stream().filter(root -> (id + "_").contains("_" + root.id() + "_")).toList();
		}
		// A branch starts with its root id and "_", e.g. "a_strike" belongs to root "a".
		return roots.stream().filter(root -> id.startsWith(root.id() + "_")).toList();
	}

	private static class_2561 title(ClientCategoryConfig category, ClientSkillConfig skill) {
		// Without a definition, the raw skill id stands in for the title.
		return category.getDefinitionById(skill.definitionId())
				.map(ClientSkillDefinitionConfig::title)
				.orElse(class_2561.method_43470(skill.id()));
	}
}
