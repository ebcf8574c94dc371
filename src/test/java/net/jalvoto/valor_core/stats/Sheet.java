package net.jalvoto.valor_core.stats;

import java.util.stream.StreamSupport;

import example.Host;
import net.bandit.reskillable.Configuration;
import net.bandit.reskillable.common.ReskillableApi;
import net.jalvoto.valor_core.Game;
import net.jalvoto.valor_core.entity.KeepPersonEntity;
import net.jalvoto.valor_core.keep.KeepCast;
import net.jalvoto.valor_core.keep.KeepJobs;
import net.minecraft.class_1934;

/** The stats tests' player, in x 5500-5999: every stat at 1, {@code xp} experience levels, no session, beside the keeper Edda. */
final class Sheet {
    private Sheet() {
    }

    static Host fresh(int xp) {
        Host host = Game.host();
        host.line("close");
        KeeperLevelling.end(host.player);
        host.player.method_7336(class_1934.field_9215);
        Stats.reset(host.player);
        xp(host, xp);
        host.line("tp 5500 64 0");
        keeper(host);
        host.line("tick");
        host.seen();
        return host;
    }

    /** Experience levels on both sides, as the experience packet would bring them to the client. */
    static void xp(Host host, int levels) {
        host.player.method_14252(levels);
        host.clientPlayer.field_7520 = levels;
    }

    static KeepPersonEntity keeper(Host host) {
        return StreamSupport.stream(host.player.method_51469().method_27909().spliterator(), false)
                .filter(entity -> entity instanceof KeepPersonEntity && entity.method_5805() && entity.method_5477().getString().equals("Edda"))
                .map(KeepPersonEntity.class::cast).findFirst().orElseGet(() -> {
                    host.line("spawn valor_core:keep_person 5501 64 2 Edda");
                    KeepPersonEntity npc = keeper(host);
                    KeepCast.Member member = KeepCast.ALL.stream().filter(m -> m.job().equals(KeepJobs.KEEPER)).findFirst().orElseThrow();
                    npc.cast(KeepJobs.KEEPER, member.look(), member.icon().get(), false);
                    return npc;
                });
    }

    /** Reskillable's settings back to its defaults, with no gates. */
    static void defaults() {
        Configuration.maxLevel = 32;
        Configuration.maxSpentLevels = -1;
        Configuration.levelingEnabled = true;
        ReskillableApi.clearGates();
    }
}
