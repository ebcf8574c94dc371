package net.jalvoto.valor_core.talent;

import java.util.Set;
import java.util.stream.Collectors;

import example.Host;
import net.bandit.reskillable.common.ReskillableApi;
import net.bandit.reskillable.common.capabilities.SkillModel;
import net.jalvoto.valor_core.Game;
import net.minecraft.class_3222;
import net.puffish.skillsmod.api.Skill;

/** The talent tests' character: a warrior with no souls and a given number of spent stat levels, in x 3000-3999. */
final class Fresh {
    private Fresh() {
    }

    /** Clears the role, talents and souls, takes up the warrior role and spends {@code levels} stat levels. */
    static Host warrior(int levels) {
        Host host = Game.host();
        host.line("close");
        host.line("tp 3500 64 0");
        host.line("/valorrole clear @s");
        TalentDebug.clear(host.player);
        host.line("/valorrole set @s valor_core:warrior");
        levels(host, levels);
        host.line("/valortalent points @s");
        // long enough for a soul's cooldown to run out
        host.line("tick 10");
        host.seen();
        return host;
    }

    /** Every stat at level 1, but the first, which has {@code spent} levels more. */
    private static void levels(Host host, int spent) {
        SkillModel model = SkillModel.get(host.player);
        ReskillableApi.getSkillIds().forEach(stat -> model.setSkillLevel(stat, 1));
        model.setSkillLevel(ReskillableApi.getSkillIds().get(0), 1 + spent);
    }

    /** The talents {@code player} holds. */
    static Set<String> talents(class_3222 player) {
        return TalentWeb.web().orElseThrow().streamUnlockedSkills(player).map(Skill::getId).collect(Collectors.toSet());
    }

    /** Takes the role, every talent, soul and stat level back, so no grant outlives the test. */
    static void done(Host host) {
        host.line("/valorrole clear @s");
        TalentDebug.clear(host.player);
        levels(host, 0);
        host.line("tick");
        host.seen();
    }
}
