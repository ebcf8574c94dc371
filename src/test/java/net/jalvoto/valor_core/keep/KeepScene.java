package net.jalvoto.valor_core.keep;

import java.lang.reflect.Field;
import java.util.Set;

import example.Host;
import net.jalvoto.rpgdialogue.dialogue.DialogueManager;
import net.jalvoto.rpgdialogue.platform.services.IAttachmentHelper;
import net.jalvoto.valor_core.Game;
import net.jalvoto.valor_core.client.intro.IntroScene;
import net.jalvoto.valor_core.intro.Dream;
import net.jalvoto.valor_core.util.TutorialGuideManager;
import net.minecraft.class_3218;

/** The scene the keep's tests share: the game, a fire on a floor in the keep's part of the overworld, the way home. */
final class KeepScene {
    private KeepScene() {
    }

    /** The game, with its player welcomed (ordinary fires seat only such a player) and nowhere in particular. */
    static Host host() {
        Host host = Game.host();
        try {
            Field completed = DialogueManager.class.getDeclaredField("COMPLETED");
            completed.setAccessible(true);
            @SuppressWarnings("unchecked")
            IAttachmentHelper.Attached<Set<net.minecraft.class_2960>> done = (IAttachmentHelper.Attached<Set<net.minecraft.class_2960>>) completed.get(null);
            if (!done.get(host.player).contains(TutorialGuideManager.WELCOME)) {
                Set<net.minecraft.class_2960> more = new java.util.HashSet<>(done.get(host.player));
                more.add(TutorialGuideManager.WELCOME);
                done.set(host.player, Set.copyOf(more));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return host;
    }

    /** A lit campfire at (x, 64, z) on a 7 by 7 cobblestone floor, the player standing two blocks south of it. */
    static void fire(Host host, int x, int z) {
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                host.line("setblock " + (x + dx) + " 63 " + (z + dz) + " minecraft:cobblestone");
                host.line("setblock " + (x + dx) + " 64 " + (z + dz) + " minecraft:air");
            }
        }
        host.line("setblock " + x + " 64 " + z + " minecraft:campfire");
        host.line("tp " + (x + 0.5) + " 64 " + (z + 2.5));
        host.seen();
    }

    /** Runs the lines and returns all that was seen, one line each. */
    static String run(Host host, String... lines) {
        StringBuilder seen = new StringBuilder();
        for (String line : lines) {
            host.line(line).forEach(out -> seen.append(out).append('\n'));
        }
        return seen.toString();
    }

    static class_3218 dream(Host host) {
        return Dream.level(host.server);
    }

    /** Into the Keep by the command, through the fade, until the fade has cleared. */
    static String visit(Host host) {
        return run(host, "/valorkeep visit", "tick 40", "tick 85");
    }

    /** Leaves no sitting, trip, return, dialogue or screen behind, and the player back in the overworld. */
    static void home(Host host) {
        host.line("close");
        KeepDebug.standUp(host.player);
        if (Dream.isIn(host.player)) {
            run(host, "/valorkeep wake", "tick 40");
        }
        KeepTrips.forget(host.player);
        host.line("close");
        // Until any fade has cleared, so the next sitting gets its menu.
        for (int i = 0; i < 400 && (i < 2 || IntroScene.running()); i++) {
            host.line("tick");
        }
        host.seen();
    }
}
