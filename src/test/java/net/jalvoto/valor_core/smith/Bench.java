package net.jalvoto.valor_core.smith;

import java.util.Optional;
import java.util.stream.StreamSupport;

import example.Host;
import net.jalvoto.valor_core.Game;
import net.jalvoto.valor_core.entity.KeepPersonEntity;
import net.jalvoto.valor_core.inscription.Inscriptions;
import net.jalvoto.valor_core.keep.KeepCast;
import net.jalvoto.valor_core.keep.KeepJobs;
import net.jalvoto.valor_core.shop.Coins;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1934;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

/** The smith tests' bench, in x 5000-5999: a smith called Bram beside a survival player with empty hands. */
final class Bench {
    private Bench() {
    }

    /** The player back at the bench with no screen, an empty inventory and {@code coins} bronze. */
    static Host fresh(long coins) {
        Host host = Game.host();
        host.line("close");
        host.player.method_7336(class_1934.field_9215);
        host.player.method_31548().method_5448();
        Coins.take(host.player, Coins.balance(host.player));
        Coins.give(host.player, coins);
        host.line("tp 5000 64 0");
        smith(host);
        host.line("tick");
        host.seen();
        return host;
    }

    /** Talks to the smith and lays {@code gear} in the gear slot. */
    static SmithMenu open(Host host, class_1799 gear) {
        host.line("use entity Bram");
        hold(host, gear);
        host.line("put " + SmithMenu.GEAR);
        host.seen();
        return (SmithMenu) host.player.field_7512;
    }

    /** Puts the stack in the selected hotbar slot. */
    static void hold(Host host, class_1799 stack) {
        host.player.method_31548().method_5447(host.player.method_31548().field_7545, stack);
    }

    static class_6880<class_1887> enchantment(String path) {
        return Game.host().registries.method_30530(class_7924.field_41265).method_55841(class_2960.method_60656(path)).orElseThrow();
    }

    static class_1799 inscription(String path, int level) {
        return Inscriptions.stack(enchantment(path), level);
    }

    /** {@code stack} with the enchantment written into it. */
    static class_1799 with(class_1799 stack, String path, int level) {
        class_1890.method_57531(stack, e -> e.method_57547(enchantment(path), level));
        return stack;
    }

    static class_1799 upgraded(class_1799 stack, int level) {
        Upgrades.set(stack, level);
        return stack;
    }

    /** The smith's answer to an action among what the player saw ("done: ..." or "refused: ..."), or null for none. */
    static String answer(java.util.List<String> seen) {
        for (String line : seen) {
            int at = line.indexOf("answer=true, done=");
            if (line.contains("smith_view") && at >= 0) {
                String message = line.substring(line.indexOf("message=Optional[") + "message=Optional[".length(), line.length() - 2);
                return (line.startsWith("answer=true, done=true", at) ? "done: " : "refused: ") + message;
            }
        }
        return null;
    }

    /** The translation key of a refusal, or null for none. */
    static String key(Optional<class_2561> refusal) {
        return refusal.map(text -> ((class_2588) text.method_10851()).method_11022()).orElse(null);
    }

    private static void smith(Host host) {
        boolean there = StreamSupport.stream(host.player.method_51469().method_27909().spliterator(), false)
                .anyMatch(entity -> entity instanceof KeepPersonEntity && entity.method_5805() && entity.method_5477().getString().equals("Bram"));
        if (there) return;
        host.line("spawn valor_core:keep_person 5001 64 2 Bram");
        KeepPersonEntity npc = (KeepPersonEntity) StreamSupport.stream(host.player.method_51469().method_27909().spliterator(), false)
                .filter(entity -> entity.method_5477().getString().equals("Bram")).reduce((a, b) -> b).orElseThrow();
        KeepCast.Member member = KeepCast.ALL.stream().filter(m -> m.job().equals(KeepJobs.SMITH)).findFirst().orElseThrow();
        npc.cast(KeepJobs.SMITH, member.look(), member.icon().get(), false);
    }
}
