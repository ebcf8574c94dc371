package net.jalvoto.valor_core.debug;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.BiConsumer;

import net.minecraft.class_1934;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import net.jalvoto.valor_core.role.Role;
import net.jalvoto.valor_core.role.Roles;
import net.jalvoto.valor_core.util.TutorialGuideManager;

/** Bot crews, spawned and cleared through the carpet /player command. */
final class Party {

    private Party() {}

    /** Marks every bot so commands can address them as one crew. */
    static final String TAG = "valor_core.debug_bot";

    private static final List<String> NAMES = List.of("Ada", "Bo", "Cy", "Dee", "Eve");

    /** Ticks between login checks, and how many checks before giving up. */
    private static final int POLL = 5;
    /**
     * With POLL at 5 ticks and 60 tries, the wait gives up after 300 ticks, about 15 seconds at 20
     * ticks per second.
     */
    private static final int TRIES = 60;

    /**
     * A null result means the check passed; a non-null Answer is the refusal to return as is.
     */
    private static Answer needs() {
        if (!Mods.has(Mods.DUNGEONS)) return Answer.fail("needs", "Valor Dungeons");
        return null;
    }

    private static Answer needsCarpet() {
        if (Mods.has(Mods.CARPET)) return null;
        return Answer.fail("party.no_carpet");
    }

    // SPAWN -----------------------------------------------------------

    /** Logs names from the pool in as fake players and rigs each one up. */
    static Answer spawn(class_3222 p, int count) {
        Answer refused = needsCarpet();
        if (refused != null) return refused;
        return spawn(p, count, (caller, bots) ->
                Debug.tell(caller, Answer.ok("done.party.spawned", bots.size())));
    }

    /** Logs bots in and hands them to {@code then} once they are online. */
    private static Answer spawn(class_3222 p, int count, BiConsumer<class_3222, List<class_3222>> then) {
        List<String> names = new ArrayList<>();
        Run.Output failed = null;
        // Count is capped at the five pool names, so asking for 8 gives 5; a count of 0 gives no
        // names and ends in party.none.
        for (String name : NAMES.subList(0, Math.min(count, NAMES.size()))) {
            // Names already online are kept without spawning again, so a repeat call reuses the
            // crew.
            if (p.field_13995.method_3760().method_14566(name) == null) {
                Run.Output out = Run.as(p, "player " + name + " spawn");
                // A failed spawn drops only that name; only the last failure is kept, and it is
                // reported only when no name got through.
                if (!out.ok()) { failed = out; continue; }
            }
            names.add(name);
        }
        if (names.isEmpty()) {
            return failed != null ? Answer.of(failed) : Answer.fail("party.none");
        }

        // Bots are set up and handed on only after they show up in the player list, not when the
        // spawn command returns.
        awaitLogin(p, names, 0, (caller, bots) -> {
            setUp(bots);
            then.accept(caller, bots);
        });
        // Returns straight away with the number requested; the outcome is reported later by the
        // callback.
        return Answer.ok("done.party.spawning", names.size());
    }

    /** Polls until every name is online or the tries run out, then passes on whoever is online. */
    private static void awaitLogin(class_3222 p, List<String> names, int tries,
            BiConsumer<class_3222, List<class_3222>> then) {
        Later.run(p, POLL, caller -> {
            List<class_3222> online = names.stream()
                    .map(n -> caller.field_13995.method_3760().method_14566(n))
                    .filter(Objects::nonNull)
                    .toList();
            // After TRIES rechecks it stops waiting and passes on whoever made it, which may be
            // nobody.
            if (online.size() < names.size() && tries < TRIES) {
                awaitLogin(caller, names, tries + 1, then);
                return;
            }
            then.accept(caller, online);
        });
    }

    /** Hands each bot the journey: past the welcome, quest taken, creative. */
    private static void setUp(List<class_3222> bots) {
        // Role order follows Roles.all(), so bot i gets role i modulo the role count; with 4 roles
        // the fifth bot gets the first again.
        List<class_2960> roles = Roles.all().stream().map(Role::id).toList();
        for (int i = 0; i < bots.size(); i++) {
            class_3222 b = bots.get(i);
            // This tag is what bots() and every @a[tag=...] selector below rely on.
            b.method_5780(TAG);
            TutorialGuideManager.stop(b);
            DialogueMemory.complete(b, Reset.WELCOME);
            Reset.grant(b, Reset.QUESTLINE);
            b.method_7336(class_1934.field_9220);
            // One class each, round robin, so a crew covers them all.
            if (!roles.isEmpty()) Roles.set(b, roles.get(i % roles.size()));
        }
    }

    /** Every spawned bot still online. */
    static List<class_3222> bots(MinecraftServer server) {
        // Any online player carrying TAG counts, whether or not this class spawned it.
        return server.method_3760().method_14571().stream()
                .filter(p -> p.method_5752().contains(TAG))
                .toList();
    }

    /** Joins every bot to the player's dungeon roster. */
    static Answer join(class_3222 p) {
        Answer refused = needs();
        if (refused != null) return refused;
        if (bots(p.field_13995).isEmpty()) return Answer.fail("party.none");
        return Answer.of(Run.as(p, "valor dev dungeon roster join @a[tag=" + TAG + "]"));
    }

    /** Spawns a crew and starts one dungeon with them on the roster. */
    static Answer up(class_3222 p, String dungeonId) {
        // Checked before any bot spawns; an empty id starts the command with no dungeon named.
        if (!dungeonId.isEmpty() && !Dungeons.ids(p.field_13995).contains(dungeonId)) {
            return Answer.fail("unknown", dungeonId);
        }
        String start = "valor dev dungeon run start" + (dungeonId.isEmpty() ? "" : " " + dungeonId);

        Answer refused = needs();
        // Both mod checks pass before any bot is logged in.
        if (refused == null) refused = needsCarpet();
        if (refused != null) return refused;

        return spawn(p, 3, (caller, bots) -> {
            Run.Output started = Run.as(caller, start);
            if (!started.ok()) { Debug.tell(caller, Answer.of(started)); return; }
            // The roster join runs 20 ticks after the start command, and its result is reported on
            // its own.
            Later.run(caller, 20, c -> Debug.tell(c, join(c)));
        });
    }

    /** Runs the dungeon spectre command on the first bot. */
    static Answer fall(class_3222 p) {
        Answer refused = needs();
        if (refused != null) return refused;
        List<class_3222> bots = bots(p.field_13995);
        if (bots.isEmpty()) return Answer.fail("party.none");
        // The first bot is whichever comes first in the server's player list.
        return Answer.of(Run.as(p, "valor dev dungeon spectre "
                + bots.get(0).method_7334().getName()));
    }

    /** Runs the dungeon spectre fall command for the player. */
    static Answer fallSelf(class_3222 p) {
        Answer refused = needs();
        return refused != null ? refused : Answer.of(Run.as(p, "valor dev dungeon spectre fall"));
    }

    /** Tags the bots (and makes the first one sneak), or the player, with valor_core.raise. */
    static Answer raise(class_3222 p, boolean crouch) {
        if (crouch) {
            // The tag command's result is ignored; only the sneak result is returned.
            Run.as(p, "tag @a[tag=" + TAG + "] add valor_core.raise");
            return Answer.of(Run.as(p, "player " + firstBot(p) + " sneak"));
        }
        return Answer.of(Run.as(p, "tag @s add valor_core.raise"));
    }

    private static String firstBot(class_3222 p) {
        List<class_3222> bots = bots(p.field_13995);
        // With no bot online this falls back to the first pool name.
        return bots.isEmpty() ? NAMES.get(0) : bots.get(0).method_7334().getName();
    }

    /** Teleports to room 1, then runs the dungeon clear command a second later. */
    static Answer clearRoom(class_3222 p) {
        Answer refused = needs();
        if (refused != null) return refused;
        Run.Output tp = Run.as(p, "valor dev dungeon tp room 1");
        if (!tp.ok()) return Answer.of(tp);
        Later.run(p, 20, caller -> Debug.tell(caller, Answer.of(
                Run.as(caller, "valor dev dungeon clear"))));
        return Answer.of(tp);
    }

    // REMOVE -----------------------------------------------------------

    /** Removes every spawned bot. */
    static Answer remove(class_3222 p) {
        List<class_3222> bots = bots(p.field_13995);
        for (class_3222 bot : bots) {
            // The count reported is how many bots were found, not how many kill commands worked.
            Run.as(p, "player " + bot.method_7334().getName() + " kill");
        }
        return Answer.ok("done.party.removed", bots.size());
    }
}
