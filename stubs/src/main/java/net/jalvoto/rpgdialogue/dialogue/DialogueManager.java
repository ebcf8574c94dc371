// Stand-in for RPG Dialogue's DialogueManager: loads dialogues, runs each player's open dialogue, remembers completion.
package net.jalvoto.rpgdialogue.dialogue;

import com.google.gson.JsonParser;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.jalvoto.rpgdialogue.network.CloseDialoguePayload;
import net.jalvoto.rpgdialogue.network.DialogueNetwork;
import net.jalvoto.rpgdialogue.network.ShowDialoguePayload;
import net.jalvoto.rpgdialogue.platform.services.IAttachmentHelper;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dialogues for players: at most one open dialogue per player.
 *
 * <p>For the example host (the player's side of a dialogue):
 * <ul>
 *   <li>{@link #choose(class_3222, int)}: pick the reply at that index among those shown
 *       ({@link #replies(class_3222)}); returns false when there is no open dialogue or no such reply;</li>
 *   <li>{@link #close(class_3222)}: the player closes the dialogue before its end (fires ABANDONED);</li>
 *   <li>{@link #line(class_3222)} / {@link #replies(class_3222)} / {@link #openDialogue(class_3222)}: what is shown.</li>
 * </ul>
 * Dialogue data is read by {@link #load(class_3300)} from {@code data/<ns>/dialogues/**.json}
 * (see {@link Dialogue} for the format); {@code RpgDialogue} registers it as a server data reload listener.
 *
 * <p>A dialogue ends ("closes") when the player picks a reply that leads nowhere, or the only
 * "continue" of a node without replies: the dialogue's id and the ids {@code <dialogue>/<node>} of the
 * nodes it passed are then remembered as completed, and {@link DialogueEvents#CLOSED} fires.
 */
public final class DialogueManager {
    private static final Logger LOGGER = LoggerFactory.getLogger("rpgdialogue");

    /** Completed dialogue (and dialogue/node) ids per player. Read by reflection by other mods. */
    private static final IAttachmentHelper.Attached<Set<class_2960>> COMPLETED =
            IAttachmentHelper.INSTANCE.attach("rpgdialogue:completed", Set::of);

    private static volatile Map<class_2960, Dialogue> dialogues = Map.of();
    private static final Map<UUID, Session> SESSIONS = new ConcurrentHashMap<>();

    /** One player's open dialogue. */
    private static final class Session {
        final class_3222 player;
        final Dialogue dialogue;
        @Nullable final class_1297 target;
        final Set<String> visited = new LinkedHashSet<>();
        Dialogue.Node node;
        List<Dialogue.Reply> shown = List.of();

        Session(class_3222 player, Dialogue dialogue, @Nullable class_1297 target) {
            this.player = player;
            this.dialogue = dialogue;
            this.target = target;
        }

        DialogueContext context() {
            return new DialogueContext(player, target, dialogue.id());
        }
    }

    private DialogueManager() {}

    // ---------------------------------------------------------------- data

    /** Registers the built-in condition, action and value types (done again harmlessly by {@link #load}). */
    public static void registerBuiltIns() {
        BuiltIn.register();
    }

    /** Reads every {@code dialogues/**.json} of the resource manager, replacing what was loaded. */
    public static void load(class_3300 manager) {
        BuiltIn.register();
        Map<class_2960, Dialogue> read = new HashMap<>();
        Map<class_2960, class_3298> files = manager.method_14488("dialogues", id -> id.method_12832().endsWith(".json"));
        for (Map.Entry<class_2960, class_3298> file : files.entrySet()) {
            String path = file.getKey().method_12832();
            class_2960 id = class_2960.method_60655(file.getKey().method_12836(),
                    path.substring("dialogues/".length(), path.length() - ".json".length()));
            try (Reader reader = file.getValue().method_43039()) {
                read.put(id, Dialogue.read(id, JsonParser.parseReader(reader)));
            } catch (Exception e) {
                LOGGER.error("Could not read dialogue {}: {}", id, e.toString());
            }
        }
        dialogues = Map.copyOf(read);
        LOGGER.info("Loaded {} dialogue(s)", read.size());
    }

    /** Adds (or replaces) one dialogue, as if it had been loaded from data. */
    public static void put(Dialogue dialogue) {
        Map<class_2960, Dialogue> next = new HashMap<>(dialogues);
        next.put(dialogue.id(), dialogue);
        dialogues = Map.copyOf(next);
    }

    /** The ids of every loaded dialogue. */
    public static Set<class_2960> ids() {
        return dialogues.keySet();
    }

    /** Whether {@code id} names a loaded dialogue, or a node {@code <dialogue>/<node>} of one. */
    public static boolean has(class_2960 id) {
        return resolve(id) != null;
    }

    private record Place(Dialogue dialogue, String node) {
    }

    @Nullable
    private static Place resolve(class_2960 id) {
        Dialogue whole = dialogues.get(id);
        if (whole != null) return new Place(whole, whole.start());
        String path = id.method_12832();
        int slash = path.lastIndexOf('/');
        if (slash <= 0) return null;
        Dialogue parent = dialogues.get(class_2960.method_60655(id.method_12836(), path.substring(0, slash)));
        String node = path.substring(slash + 1);
        return parent != null && parent.node(node) != null ? new Place(parent, node) : null;
    }

    // ---------------------------------------------------------------- opening and closing

    public static boolean open(class_3222 player, class_2960 id) {
        return open(player, id, null);
    }

    /**
     * Opens the dialogue (or dialogue node) {@code id} for the player, spoken by {@code speaker}.
     * A dialogue the player already had open is abandoned first. False when {@code id} is unknown.
     */
    public static boolean open(class_3222 player, class_2960 id, @Nullable class_1297 speaker) {
        Place place = resolve(id);
        if (place == null) {
            LOGGER.warn("No dialogue {} to open", id);
            return false;
        }
        abandon(player);
        Session session = new Session(player, place.dialogue(), speaker);
        SESSIONS.put(player.method_5667(), session);
        DialogueEvents.OPENED.fire(l -> l.opened(player, session.dialogue.id(), speaker));
        if (SESSIONS.get(player.method_5667()) == session) enter(session, place.node());
        return true;
    }

    /** Leaves the player's open dialogue without ending it (fires ABANDONED). Nothing when none is open. */
    public static void abandon(class_3222 player) {
        Session session = SESSIONS.remove(player.method_5667());
        if (session == null) return;
        release(session);
        DialogueEvents.ABANDONED.fire(l -> l.abandoned(player, session.dialogue.id(), session.target));
    }

    /** The player closes the dialogue screen before the end: the same as {@link #abandon}. */
    public static void close(class_3222 player) {
        abandon(player);
    }

    /**
     * The player picks the reply at {@code index} among those shown (a node without replies shows one
     * "continue", index 0, which ends the dialogue). False when nothing is open or the index is out of range.
     */
    public static boolean choose(class_3222 player, int index) {
        Session session = SESSIONS.get(player.method_5667());
        if (session == null) return false;
        if (session.node.replies().isEmpty()) {
            if (index != 0) return false;
            finish(session, "continue");
            return true;
        }
        if (index < 0 || index >= session.shown.size()) return false;
        Dialogue.Reply reply = session.shown.get(index);
        DialogueContext cx = session.context();
        boolean leaves = false;
        for (DialogueAction action : reply.actions()) {
            action.run(cx);
            if (action.opensScreen() && !action.returnsToDialogue()) leaves = true;
            // an action may have closed or replaced this dialogue itself
            if (SESSIONS.get(player.method_5667()) != session) return true;
        }
        if (leaves || (reply.next() == null && reply.open() == null)) {
            finish(session, reply.id());
        } else if (reply.next() != null) {
            enter(session, reply.next());
        } else {
            finish(session, reply.id());
            open(player, reply.open(), session.target);
        }
        return true;
    }

    private static void enter(Session session, String name) {
        Dialogue.Node node = session.dialogue.node(name);
        session.node = node;
        session.visited.add(name);
        DialogueContext cx = session.context();
        for (DialogueAction action : node.actions()) {
            action.run(cx);
            if (SESSIONS.get(session.player.method_5667()) != session) return;
        }
        List<Dialogue.Reply> shown = new ArrayList<>();
        for (Dialogue.Reply reply : node.replies()) {
            if (reply.condition() == null || reply.condition().test(cx)) shown.add(reply);
        }
        session.shown = List.copyOf(shown);
        List<class_2561> replies = new ArrayList<>();
        for (Dialogue.Reply reply : shown) replies.add(reply.line().resolve(cx));
        DialogueNetwork.sendTo(session.player, new ShowDialoguePayload(session.dialogue.id(), name,
                session.target == null ? -1 : session.target.method_5628(), node.line().resolve(cx), List.copyOf(replies)));
    }

    private static void finish(Session session, String choice) {
        class_3222 player = session.player;
        if (!SESSIONS.remove(player.method_5667(), session)) return;
        Set<class_2960> done = new HashSet<>(COMPLETED.get(player));
        class_2960 id = session.dialogue.id();
        done.add(id);
        for (String node : session.visited) done.add(class_2960.method_60655(id.method_12836(), id.method_12832() + "/" + node));
        COMPLETED.set(player, Set.copyOf(done));
        release(session);
        DialogueEvents.CLOSED.fire(l -> l.closed(player, id, session.target, choice));
    }

    private static void release(Session session) {
        DialogueNetwork.sendTo(session.player, new CloseDialoguePayload(session.dialogue.id()));
    }

    // ---------------------------------------------------------------- questions

    public static boolean hasCompleted(class_3222 player, class_2960 id) {
        return COMPLETED.get(player).contains(id);
    }

    /** Whether the player's open dialogue is spoken by {@code entity}. */
    public static boolean isTalkingTo(class_3222 player, class_1297 entity) {
        Session session = SESSIONS.get(player.method_5667());
        return session != null && session.target == entity;
    }

    /** The player in a dialogue with this entity, or null. */
    @Nullable
    public static class_1657 speakingTo(class_1297 entity) {
        for (Session session : SESSIONS.values()) {
            if (session.target == entity) return session.player;
        }
        return null;
    }

    /** The id of the player's open dialogue, or null. */
    @Nullable
    public static class_2960 openDialogue(class_3222 player) {
        Session session = SESSIONS.get(player.method_5667());
        return session == null ? null : session.dialogue.id();
    }

    /** The line shown in the player's open dialogue, or null. */
    @Nullable
    public static class_2561 line(class_3222 player) {
        Session session = SESSIONS.get(player.method_5667());
        return session == null ? null : session.node.line().resolve(session.context());
    }

    /** The replies offered now, in index order (a node without replies offers none: choose 0 to go on). */
    public static List<class_2561> replies(class_3222 player) {
        Session session = SESSIONS.get(player.method_5667());
        if (session == null) return List.of();
        DialogueContext cx = session.context();
        return session.shown.stream().map(reply -> reply.line().resolve(cx)).toList();
    }

    /** Drops every open dialogue without events (server stop). */
    public static void clearSessions() {
        SESSIONS.clear();
    }
}
