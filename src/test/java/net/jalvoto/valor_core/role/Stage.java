package net.jalvoto.valor_core.role;

import java.util.stream.StreamSupport;

import example.Host;
import net.jalvoto.rpgdialogue.dialogue.DialogueManager;
import net.jalvoto.valor_core.Game;
import net.jalvoto.valor_core.keep.KeepCast;
import net.jalvoto.valor_core.entity.KeepPersonEntity;
import net.jalvoto.valor_core.shop.Coins;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_2960;

/** The role tests' player, in x 2000-2999: no role, no dialogue, no screen, empty hands and purse, survival. */
final class Stage {
    private Stage() {
    }

    static Host fresh() {
        Host host = Game.host();
        host.line("close");
        DialogueManager.abandon(host.player);
        // a ceremony left running would keep the player from harm
        if (RoleCeremony.isPlaying(host.player)) {
            host.tick(RoleCeremony.LENGTH);
        }
        // the trainers of earlier tests leave
        for (class_1297 entity : host.player.method_51469().method_27909()) {
            if (entity instanceof KeepPersonEntity && entity.method_23317() >= 2000 && entity.method_23317() < 3000) {
                entity.method_31472();
            }
        }
        host.player.method_7336(class_1934.field_9215);
        Roles.clear(host.player);
        host.player.method_31548().method_5448();
        host.player.method_5673(class_1304.field_6169, class_1799.field_8037);
        coins(host, 0);
        host.player.method_6033(host.player.method_6063());
        host.line("tp 2000 64 0");
        // past the quiet ticks of any earlier gear refusal
        host.line("tick 10");
        host.seen();
        return host;
    }

    /** Sets the purse to exactly {@code amount} bronze. */
    static void coins(Host host, long amount) {
        Coins.take(host.player, Coins.balance(host.player));
        Coins.give(host.player, amount);
    }

    /** The entity in the player's world with this name. */
    static class_1297 find(Host host, String name) {
        return StreamSupport.stream(host.player.method_51469().method_27909().spliterator(), false)
                .filter(entity -> entity.method_5477().getString().equals(name)).reduce((a, b) -> b).orElseThrow();
    }

    /** The keep person of {@code job} (a path under valor_core), spawned beside the player under {@code name}. */
    static KeepPersonEntity trainer(Host host, String job, String name, int x) {
        class_2960 id = class_2960.method_60655("valor_core", job);
        host.line("spawn valor_core:keep_person " + x + " 64 2 " + name);
        KeepPersonEntity npc = (KeepPersonEntity) find(host, name);
        KeepCast.Member member = KeepCast.ALL.stream().filter(m -> m.job().equals(id)).findFirst().orElseThrow();
        npc.cast(id, member.look(), member.icon().get(), false);
        return npc;
    }
}
