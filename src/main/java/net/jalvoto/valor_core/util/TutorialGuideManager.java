package net.jalvoto.valor_core.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1299;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3468;
import net.minecraft.class_3481;
import net.minecraft.class_3532;
import net.minecraft.class_3726;
import net.minecraft.class_3959;
import net.minecraft.server.MinecraftServer;
import net.jalvoto.rpgdialogue.dialogue.DialogueEvents;
import net.jalvoto.rpgdialogue.dialogue.DialogueManager;
import net.jalvoto.rpgdialogue.dialogue.PlayerFlags;
import net.jalvoto.rpgdialogue.murmur.MurmurManager;
import net.jalvoto.rpgdialogue.network.DialogueNetwork;
import net.jalvoto.rpgdialogue.network.MurmurPayload;
import net.jalvoto.valor_core.ValorCore;
import net.jalvoto.valor_core.entity.TutorialGuideEntity;
import net.jalvoto.valor_core.intro.Crossing;
import net.jalvoto.valor_core.intro.Dream;
import net.jalvoto.valor_core.intro.IntroSpot;
import net.jalvoto.valor_core.intro.Nightmare;
import net.jalvoto.valor_core.keep.Keep;
import net.jalvoto.valor_core.mixin.ServerGamePacketListenerAccessor;
import net.jalvoto.valor_core.network.FadePayload;
import net.jalvoto.valor_core.network.IntroCuePayload;
import net.jalvoto.valor_core.network.IntroPayload;
import net.jalvoto.valor_core.registry.EntityRegistry;

import org.jetbrains.annotations.Nullable;

/**
 * Summons a Tutorial Guide for players who have not yet been welcomed, and keeps
 * him with them.
 *
 * <h2>When a guide appears</h2>
 * A spawn is queued on join and on respawn. While an introduction plays it waits
 * for the client's intro cue (or a timeout), then until the player has stirred
 * or waited long enough, and has stood settled for a moment.
 *
 * <h2>Where one stands</h2>
 * The guide is placed in the player's view rather than at random: ahead of
 * them, at eye level and in line of sight where possible. See
 * {@link #findSpawnPos}.
 *
 * <h2>Staying together</h2>
 * When the guide stays out of sight for long he is summoned again beside the
 * player, but only while the player is settled.
 */
public class TutorialGuideManager {

    /**
     * How many ticks the player has to stay settled before the guide is summoned.
     */
    private static final int SETTLE_TICKS = 20;

    /**
     * How long to wait for the player to stir before summoning anyway.
     */
    private static final int PATIENCE_TICKS = 200;

    /**
     * How far the player has to move from where the wait began to count as
     * stirred.
     */
    private static final double STIRRED_MOVE = 0.05;

    /**
     * How far, in degrees, the player has to turn for the same.
     */
    private static final float STIRRED_TURN = 2.0F;

    /**
     * How often, in ticks, the ground is swept for a place while waiting, and how
     * often a lost guide may be summoned again.
     */
    private static final int LOOK_EVERY = 4;

    /**
     * How long to wait for a place to be met before summoning regardless.
     */
    private static final int LOOK_FOR = 600;

    /**
     * How long an introduction may hold the arrival before the client cues it.
     */
    private static final int TELLING_TIMEOUT = 600;

    /**
     * Directions tried around the player's facing, straight ahead first.
     */
    private static final float[] YAW_SWEEP = { 0, -30, 30, -60, 60, -100, 100, -140, 140, 180 };

    /**
     * How many of {@link #YAW_SWEEP} a careful sweep tries, keeping the guide
     * ahead of the player.
     */
    private static final int AHEAD_OF_YOU = 5;

    /**
     * Heights tried around each spot: level with the player, then {@code -1},
     * {@code 1}, {@code -2}, {@code 2}, {@code -3} blocks.
     */
    private static final int[] VERTICAL_SWEEP = { 0, -1, 1, -2, 2, -3 };

    /**
     * How far off the guide starts when he walks in to meet a player in a dream.
     */
    private static final double WALK_IN_DISTANCE = 44.0;

    /**
     * How far beside the player he can be met, farthest first.
     */
    private static final double[] DISTANCE_SWEEP = { 4.5, 4, 3.5, 3, 2.5, 2 };

    /**
     * How far ahead he is put when no better spot is found.
     */
    private static final double CLOSEST_DISTANCE = 2.0;

    /**
     * How steeply above or below the player's eyes he may be put.
     */
    private static final double EYE_LEVEL_DEGREES = 25.0;

    /**
     * The fluid amount of a full block, which counts as something to stand on.
     */
    private static final int FULL_FLUID = 8;

    /**
     * Beyond this many blocks he does not count as seen.
     */
    private static final double KEEP_WITHIN = 20.0;

    /**
     * How far off the player's view he may be to be noticed for the first time.
     */
    private static final double IN_VIEW_DEGREES = 50.0;

    /**
     * How long he may be out of sight before being summoned again, having never
     * been seen.
     */
    private static final int LOST_BEFORE_SEEN = 60;

    /**
     * How long he may be out of sight once he has been seen.
     */
    private static final int LOST_AFTER_SEEN = 200;

    /**
     * How long after a summons before he may be summoned again for being lost.
     */
    private static final int SETTLING_TICKS = 100;

    /**
     * After this many re-summons he counts as seen whenever he is near.
     */
    private static final int PERSISTENCE = 3;

    /**
     * Hints he murmurs, in order; the last one repeats.
     */
    private static final List<String> HINTS = List.of("valor_core.tutorial_guide.hint.1",
            "valor_core.tutorial_guide.hint.2", "valor_core.tutorial_guide.hint.3");

    /**
     * How long before his first hint.
     */
    private static final int FIRST_HINT_AFTER = 160;

    /**
     * The gap between the following hints.
     */
    private static final int HINT_GAP = 240;

    /** The gap once every hint has been said. */
    private static final int REPEATED_HINT_GAP = HINT_GAP * 2 + 20;

    /**
     * How soon after a summons with a greeting he speaks up.
     */
    private static final int GREETING_AFTER = 50;

    /**
     * The welcome dialogue.
     */
    public static final class_2960 WELCOME = class_2960.method_60655("valor_core", "welcome");

    public static final class_2960 WELCOME_START = class_2960.method_60655("valor_core", "welcome/start");

    public static final class_2960 WAKING = class_2960.method_60655("valor_core", "waking");

    public static final class_2960 WAKING_START = class_2960.method_60655("valor_core", "waking/start");

    public static final class_2960 WAKING_OWED = class_2960.method_60655("valor_core", "waking");

    private static final int WAKING_AFTER = 50;

    private static final Map<UUID, Arrival> arrivals = new HashMap<>();
    private static final Map<UUID, Watch> attending = new HashMap<>();

    /**
     * Players being shown the welcome again; they count as not yet welcomed.
     */
    private static final Set<UUID> replaying = new HashSet<>();

    public static void init() {
        ValorCore.LOGGER.info("Initialising tutorial guide manager");

        // Join — decide whether to greet them with the guide
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> joined(handler.method_32311()));

        // Quit/leave — forget the player entirely
        Disconnects.register(TutorialGuideManager::forget);

        // The client cues once its introduction or fade is done
        ServerPlayNetworking.registerGlobalReceiver(IntroCuePayload.TYPE,
                (payload, context) -> introCue(context.player()));

        // Respawn gives a new player entity; queueSpawn takes away any guide left with the old
        // one.
        ServerPlayerEvents.AFTER_RESPAWN.register(
                (oldPlayer, newPlayer, alive) -> queueSpawnIfOwed(newPlayer));

        // Main runtime loop
        ServerTickEvents.END_SERVER_TICK.register(TutorialGuideManager::tick);

        // These maps are static and outlive a server, so a later server in the same process would
        // otherwise start with stale players.
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
            arrivals.clear();
            attending.clear();
            replaying.clear();
        });

        // Closing the welcome or waking dialogue sends the guide away.
        DialogueEvents.CLOSED.register((player, dialogue, target, choice) -> {
            boolean welcomed = WELCOME.equals(dialogue);
            if (!welcomed && !WAKING.equals(dialogue))
                return;

            if (welcomed) {
                replaying.remove(player.method_5667());

                // In a dream the guide is handed over to the nightmare.
                if (Dream.isIn(player)) {
                    // release drops the watch without discarding the guide, so tickWatches stops
                    // tracking him. The guide passed on may be null.
                    Nightmare.begin(player, release(player));
                    return;
                }
                // A welcome that leaves the waking owed keeps the guide, who leads the waking
                // dialogue next.
                if (wakingOwed(player))
                    return;
            }

            // Reached for WAKING, or for a welcome that owes nothing more.
            Watch watch = attending.get(player.method_5667());
            if (watch != null && !watch.guide.method_31481())
                watch.guide.beginDeparture();
        });
    }

    /** Whether the player has completed the welcome and is not replaying it. */
    public static boolean hasBeenWelcomed(class_3222 player) {
        return DialogueManager.hasCompleted(player, WELCOME) && !replaying.contains(player.method_5667());
    }

    /**
     * Whether a welcomed player still owes the waking dialogue.
     */
    public static boolean wakingOwed(class_3222 player) {
        return hasBeenWelcomed(player)
                && PlayerFlags.has(player, WAKING_OWED)
                && !DialogueManager.hasCompleted(player, WAKING);
    }

    /**
     * Whether the player no longer needs a guide: welcomed, and owing no waking.
     */
    public static boolean isDoneWith(class_3222 player) {
        return hasBeenWelcomed(player) && !wakingOwed(player);
    }

    /**
     * Opens the welcome dialogue, or the waking one once welcomed.
     */
    public static void talkTo(class_3222 player, TutorialGuideEntity guide) {
        // During a replay hasBeenWelcomed is false, so the welcome opens again.
        DialogueManager.open(player, hasBeenWelcomed(player) ? WAKING_START : WELCOME_START, guide);
    }

    /**
     * Queues a spawn unless the player is done with the guide.
     */
    private static void queueSpawnIfOwed(class_3222 player) {
        if (isDoneWith(player))
            return;
        queueSpawn(player);
    }

    /**
     * Queues a guide for a player who has woken and still owes the waking
     * dialogue.
     */
    public static void woke(class_3222 player) {
        if (!wakingOwed(player))
            return;

        // queueSpawn always puts an arrival, so the lookup below is never null.
        queueSpawn(player);
        Arrival arrival = arrivals.get(player.method_5667());
        // This is held like an introduction until the client cues or 600 ticks pass. On the cue, a
        // linger of 50 delays him (see introCue).
        arrival.telling = TELLING_TIMEOUT;
        arrival.linger = WAKING_AFTER;

    }

    /** Decides on join whether and how a guide meets the player. */
    private static void joined(class_3222 player) {

        if (hasBeenWelcomed(player)) {

            // Someone rejoining inside their own dream is carried back out.
            if (Dream.isIn(player) && !Keep.visiting(player)) {
                Crossing.begin(player, null);
            } else if (wakingOwed(player)) {
                queueSpawn(player);
            }
            return;
        }

        // This is queued before the introduction so that intro and fadeIn find the arrival they
        // amend.
        queueSpawn(player);

        // Only a first join with a client able to play it gets an introduction.
        if (firstJoin(player) && ServerPlayNetworking.canSend(player, IntroPayload.TYPE)) {

            if (Dream.isIn(player)) {
                fadeIn(player, Dream.takePlan(player));
            } else if (Dream.level(player.field_13995) == null) {
                intro(player, nearby(player));
            }
            return;
        }
    }

    /**
     * Replays the welcome inside a dream: the player is taken into it and a guide
     * is queued behind a fade.
     *
     * @return whether the client could be sent the dream
     */
    public static boolean dream(class_3222 player, class_3218 dream) {
        if (!ServerPlayNetworking.canSend(player, IntroPayload.TYPE))
            return false;

        // The player is marked before queueing, so the replay counts as not welcomed from here on.
        replaying.add(player.method_5667());
        queueSpawn(player);
        fadeIn(player, Dream.enter(player, dream));
        return true;
    }

    /**
     * Holds the queued arrival for the client's cue and starts a fade in.
     */
    private static void fadeIn(class_3222 player, @Nullable IntroSpot.Plan plan) {
        // An arrival must already be queued for the player; there is no null check.
        Arrival arrival = arrivals.get(player.method_5667());
        arrival.telling = TELLING_TIMEOUT;
        if (plan != null)
            arrival.spot = plan.keeper();
        ServerPlayNetworking.send(player, new FadePayload(true, false));
    }

    /**
     * Moves the player to a spot found by {@link IntroSpot#find}, if there is one.
     *
     * @return the plan that was taken, or {@code null} to carry on where he was.
     */
    private static @Nullable IntroSpot.Plan nearby(class_3222 player) {
        IntroSpot.Plan plan = IntroSpot.find(player);
        if (plan != null)
            player.method_14251(player.method_51469(), plan.feet().field_1352, plan.feet().field_1351,
                    plan.feet().field_1350, plan.facing(), 0.0F);
        return plan;
    }

    /**
     * As with fadeIn, queueSpawn must come first.
     */
    private static void intro(class_3222 player, @Nullable IntroSpot.Plan plan) {
        Arrival arrival = arrivals.get(player.method_5667());
        arrival.telling = TELLING_TIMEOUT;
        ValorCore.LOGGER.debug("Intro for {} at {}: {}", player.method_7334().getName(), player.method_24515(),
                plan);
        if (plan != null)
            arrival.spot = plan.keeper();
        ServerPlayNetworking.send(player, new IntroPayload(Optional.ofNullable(plan)));
    }

    /**
     * A first join is one where the player has never left the game.
     */
    private static boolean firstJoin(class_3222 player) {
        return player.method_14248().method_15025(class_3468.field_15419.method_14956(class_3468.field_15389)) == 0;
    }

    /** The client's cue: the introduction is over, so the guide may come. */
    private static void introCue(class_3222 player) {
        Arrival arrival = arrivals.get(player.method_5667());
        // A cue is honoured only while the arrival is held. One arriving after the timeout ran
        // out, or with nothing queued, is ignored.
        if (arrival == null || arrival.telling <= 0)
            return;

        // With no linger this starts at 20, so he comes on the next settled tick that finds a
        // place. With the 50 from woke it starts at -30 and needs 50 settled ticks. Any unsettled
        // tick still resets it to 0.
        arrival.telling = 0;
        // Counting as stirred skips the patience wait.
        arrival.stirred = true;
        // Shortens the settle wait by the linger, so he comes sooner.
        arrival.settled = SETTLE_TICKS - arrival.linger;
        arrival.greet = true;
    }

    /** Queues a guide to be summoned once the player is settled. */
    public static void queueSpawn(class_3222 player) {
        // There is one guide per player: queueing takes away any current guide and replaces an
        // earlier arrival.
        remove(player);
        arrivals.put(player.method_5667(), new Arrival());
    }

    /** Arrivals first, then the guides being watched. */
    private static void tick(MinecraftServer server) {
        // Arrivals go first so that a guide summoned this tick is already watched this same tick.
        tickArrivals(server);
        tickWatches(server);
    }

    /** Summons a guide for each queued arrival that is ready. */
    private static void tickArrivals(MinecraftServer server) {
        if (arrivals.isEmpty())
            return;

        // Summoned after the loop, as summoning changes the map being iterated.
        Map<class_3222, Arrival> due = null;
        Iterator<Map.Entry<UUID, Arrival>> entries = arrivals.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<UUID, Arrival> entry = entries.next();
            class_3222 player = server.method_3760().method_14602(entry.getKey());

            if (player == null) { // left before they're settled
                entries.remove();
                continue;
            }

            if (!readyFor(player, entry.getValue()))
                continue;

            entries.remove();
            if (due == null)
                due = new HashMap<>(1);
            due.put(player, entry.getValue());
        }

        if (due != null) {

            // insist is false here, so findSpawnPos always supplies a spot.
            due.forEach((player, arrival) -> summon(player, false, arrival.greet, arrival.spot));

        }
    }

    /**
     * Whether the queued guide may be summoned now.
     */
    private static boolean readyFor(class_3222 player, Arrival arrival) {

        // Waiting on the client to confirm a teleport
        if (((ServerGamePacketListenerAccessor) player.field_13987).valorCore$awaitingPositionFromClient() != null)
            return false;

        // While an introduction plays, wait for its cue or the timeout.
        if (arrival.telling > 0) {
            // 600 ticks at 20 a second is 30 seconds.
            arrival.telling--;
            return false;
        }

        // The wait starts here, after any introduction, so moving during it does not count as
        // stirring.
        if (arrival.from == null) {
            arrival.from = player.method_19538();
            arrival.yaw = player.method_36454();
            arrival.pitch = player.method_36455();
        }
        arrival.waited++;

        if (!arrival.stirred)
            arrival.stirred = stirred(player, arrival);

        // Without stirring he comes once PATIENCE_TICKS (200) have passed since the wait began.
        if (!arrival.stirred && arrival.waited < PATIENCE_TICKS)
            return false;

        if (!settled(player)) {
            arrival.settled = 0;
            return false;
        }

        // The settle count runs before the place check, so it keeps growing while no place is
        // found.
        return ++arrival.settled >= SETTLE_TICKS && somewhereToBeMet(player, arrival);
    }

    /**
     * Whether there is a place for him to be met.
     *
     * <p>
     * Bounded: after {@link #LOOK_FOR} ticks he is summoned regardless.
     */
    private static boolean somewhereToBeMet(class_3222 player, Arrival arrival) {
        // A kept spot is tested every tick and wins as soon as it fits.
        if (arrival.spot != null && fits(player.method_51469(), arrival.spot))
            return true;
        // waited includes the patience wait, so this bound counts from when the introduction
        // ended.
        if (arrival.waited >= LOOK_FOR)
            return true;
        // The careful sweep runs only every 4th tick, as it tests up to 6 × 5 × 6 = 180 spots.
        if (arrival.waited % LOOK_EVERY != 0)
            return false;
        return sweep(player.method_51469(), Viewer.of(player), true) != null;
    }

    /** Whether the player has moved or turned since the wait began. */
    private static boolean stirred(class_3222 player, Arrival arrival) {
        // Squared distances are compared, so 0.05 blocks becomes 0.0025. Yaw uses a wrapped
        // difference, so 359° against 1° counts as 2°.
        return player.method_19538().method_1025(arrival.from) > STIRRED_MOVE * STIRRED_MOVE
                || class_3532.method_15356(player.method_36454(), arrival.yaw) > STIRRED_TURN
                || Math.abs(player.method_36455() - arrival.pitch) > STIRRED_TURN;
    }

    /** On the ground, riding, flying, or floating at the water's surface. */
    private static boolean settled(class_3222 player) {
        return player.method_24828()
                || player.method_5765()
                || player.method_31549().field_7479
                // in water but not submerged
                || player.method_5799() && !player.method_5869();
    }

    /**
     * Summons a Tutorial Guide into view of {@code player}.
     *
     * @return the guide, or {@code null} when there was nowhere to put him
     */
    public static TutorialGuideEntity spawnFor(class_3222 player) {
        // findSpawnPos always returns a spot, so null comes only from the level, or from creating
        // or adding the entity.
        return summon(player, false, false, null);
    }

    /**
     * @param insist
     *            only accepts a careful spot in the player's view
     *
     * @param greet
     *            has him speak up soon after arriving
     */
    private static TutorialGuideEntity summon(class_3222 player, boolean insist, boolean greet,
            @Nullable class_243 kept) {
        if (!(player.method_37908() instanceof class_3218 level))
            return null;

        // A spot kept from the introduction is used if it still fits.
        class_243 spawnPos = kept != null && fits(level, kept) ? kept
                : insist ? sweep(level, Viewer.of(player), true) : findSpawnPos(level, player);
        // Only a careful sweep can fail. Returning before anything is removed leaves the old guide
        // and watch in place, so a lost guide is tried again when unseen next reaches a multiple
        // of 4.
        if (spawnPos == null)
            return null;

        // Any queued arrival is dropped, as this summons replaces it.
        arrivals.remove(player.method_5667());

        // The previous watch carries over what has been seen and said.
        Watch previous = attending.get(player.method_5667());
        // previous is read first because remove drops the watch.
        remove(player);

        TutorialGuideEntity guide = EntityRegistry.TUTORIAL_GUIDE.method_5883(level);
        if (guide == null)
            return null;

        guide.setOwner(player);

        // In a dream he walks in from afar rather than appearing.
        boolean onFoot = Dream.isIn(player);
        if (onFoot) {
            class_243 from = outOfTheHaze(level, player, spawnPos);
            guide.method_5808(from.field_1352, from.field_1351, from.field_1350, 0.0F, 0.0F);
            guide.walkIn();
        } else {
            guide.method_5808(spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350, 0.0F, 0.0F);
            guide.faceOwner(player);
        }

        if (!level.method_8649(guide)) {
            ValorCore.LOGGER.warn("Could not spawn a tutorial guide for {}", player.method_7334().getName());
            return null;
        }

        // Arrival effects play only when he appears, not when he walks in.
        if (!onFoot)
            guide.playArrivalEffects(player);

        // A new watch starts with settling at 100, so he is not summoned again as lost for 100
        // ticks.
        Watch watch = new Watch(guide);

        if (previous != null) {
            watch.found = previous.found;
            // At 3 re-summons, being near counts as seen.
            watch.blinks = previous.blinks + 1;
            // What has been said is not said again.
            watch.hints = previous.hints;
        }

        // The first hint comes GREETING_AFTER ticks from now.
        if (greet)
            watch.sinceHint = FIRST_HINT_AFTER - GREETING_AFTER;

        // This is put only after a successful spawn, so a failure leaves no watch.
        attending.put(player.method_5667(), watch);
        return guide;
    }

    /**
     * Where he starts walking in from: {@link #WALK_IN_DISTANCE} beyond the spot,
     * away from the player.
     */
    private static class_243 outOfTheHaze(class_3218 level, class_3222 player, class_243 spot) {
        // Only the horizontal direction from player to spot is used; the height is found again by
        // footing.
        class_243 away = new class_243(spot.field_1352 - player.method_23317(), 0,
                spot.field_1350 - player.method_23321());
        // A squared length under 1.0E-4 means the two are under 0.01 blocks apart.
        if (away.method_1027() < 1.0E-4)
            // The spot is right at the player: go off the way they are facing.
            away = class_243.method_1030(0.0F, player.method_36454());

        // For example, a spot 3 blocks east of the player starts him 47 blocks east, 44 beyond the
        // spot.
        away = away.method_1029().method_1021(WALK_IN_DISTANCE);
        double x = spot.field_1352 + away.field_1352, z = spot.field_1350 + away.field_1350;
        return new class_243(x, TutorialGuideEntity.footing(level, x, z, spot.field_1351), z);
    }

    /** Forgets the player and takes their guide away. */
    public static void stop(class_3222 player) {
        forget(player);
    }

    /** Takes the player's guide away, if there is one. */
    public static boolean remove(class_3222 player) {
        // Returns true only when a live guide was discarded; the watch is dropped either way.
        Watch watch = attending.remove(player.method_5667());
        if (watch != null && !watch.guide.method_31481()) {
            watch.guide.method_31472();
            return true;
        }
        return false;
    }

    /** Stops watching the player's guide and hands him over without removing him. */
    private static @Nullable TutorialGuideEntity release(class_3222 player) {
        Watch watch = attending.remove(player.method_5667());
        // null when there was no watch or the guide is already gone.
        return watch != null && !watch.guide.method_31481() ? watch.guide : null;
    }

    /**
     * Drops everything kept about the player and removes their guide.
     */
    private static void forget(class_3222 player) {
        arrivals.remove(player.method_5667());
        replaying.remove(player.method_5667());
        remove(player);
    }

    /**
     * Watches over each summoned guide: whether he is seen, when to murmur a hint,
     * and when to summon him again for being lost.
     */
    private static void tickWatches(MinecraftServer server) {
        if (attending.isEmpty())
            return;

        // Collected rather than summoned in place, as summoning changes the map.
        List<class_3222> summoned = null;
        Iterator<Map.Entry<UUID, Watch>> entries = attending.entrySet().iterator();

        while (entries.hasNext()) {
            Map.Entry<UUID, Watch> entry = entries.next();
            Watch watch = entry.getValue();
            class_3222 owner = server.method_3760().method_14602(entry.getKey());

            // An offline owner, or a guide removed elsewhere, ends the watch.
            if (owner == null || watch.guide.method_31481()) {
                entries.remove();
                continue;
            }

            // A departing guide keeps his watch but is neither counted nor hinted at until he is
            // gone.
            if (watch.guide.isDeparting()) {
                continue;
            } else if (watch.guide.isWalking()) {
                // Still walking in: not lost.
                watch.unseen = 0;
                continue;
            }

            // settling counts down only while he stands, not while he walks in or departs.
            if (watch.settling > 0)
                watch.settling--;

            // While talking he is neither lost nor in need of hints.
            if (DialogueManager.isTalkingTo(owner, watch.guide)) {
                watch.found = true;
                watch.unseen = 0;
                // Talking resets the hint timer, so the next hint waits a full gap after the talk.
                watch.sinceHint = 0;
                continue;
            }

            if (canSee(owner, watch)) {
                watch.found = true;
                watch.unseen = 0;
            } else {
                watch.unseen++;
            }

            // Lost means unseen for 60 ticks if never found, or 200 once found. Past that, a
            // re-summon is tried every 4th unseen tick, and only once settling is over and the
            // owner is settled.
            if (watch.settling > 0 || !settled(owner)) {

                // too soon after a summons, or the player is not settled
            } else if (watch.unseen < (watch.found ? LOST_AFTER_SEEN : LOST_BEFORE_SEEN)
                    || watch.unseen % LOOK_EVERY != 0) {

                // not lost long enough, or not this tick
            } else {
                if (summoned == null) {
                    summoned = new ArrayList<>(1);
                }
                summoned.add(owner);
                // A guide being summoned again says no hint this tick.
                continue;
            }

            callAfter(owner, watch);
        }

        if (summoned != null) {
            // insist accepts only a careful spot ahead in view. If there is none, the old guide
            // stays for now.
            summoned.forEach(player -> summon(player, true, false, null));
        }
    }

    /**
     * Whether the owner can see the guide.
     *
     * <p>
     * A guide not yet found has to be near the middle of the owner's view to
     * count as seen.
     */
    private static boolean canSee(class_3222 owner, Watch watch) {
        TutorialGuideEntity guide = watch.guide;
        // The distance is squared, so it is held to KEEP_WITHIN squared. A guide in another level
        // never counts as seen.
        if (owner.method_37908() != guide.method_37908() || owner.method_5858(guide) > KEEP_WITHIN * KEEP_WITHIN) {
            return false;
        }

        // After enough re-summons, being near is enough.
        if (watch.blinks >= PERSISTENCE)
            return true;

        // Once found, line of sight is enough; the view cone applies only to the first sighting.
        if (!owner.method_6057(guide))
            return false;
        else if (watch.found)
            return true;

        class_243 toGuide = guide.method_33571().method_1020(owner.method_33571()).method_1029();
        // Both vectors are unit length, so their dot product is the cosine of the angle between
        // them. cos 50° ≈ 0.643.
        return toGuide.method_1026(owner.method_5828(1.0F)) > Math.cos(Math.toRadians(IN_VIEW_DEGREES));
    }

    /**
     * Murmurs the next hint once its gap has passed, unless he is already saying
     * something.
     */
    private static void callAfter(class_3222 owner, Watch watch) {
        // No hints while he is in another level, and sinceHint does not advance meanwhile.
        if (owner.method_37908() != watch.guide.method_37908())
            return;

        // The gaps are 160 before the first hint, 240 before the second and third, then 500
        // between repeats.
        int gap = watch.hints == 0 ? FIRST_HINT_AFTER : watch.hints < HINTS.size() ? HINT_GAP : REPEATED_HINT_GAP;
        if (++watch.sinceHint < gap)
            return;
        // This is reset even when he is busy below, so a skipped hint waits a whole gap again.
        watch.sinceHint = 0;

        if (MurmurManager.isSaying(watch.guide))
            return;

        // The index stops at the last hint, which then repeats.
        class_2561 line = class_2561.method_43471(HINTS.get(Math.min(watch.hints, HINTS.size() - 1)));
        watch.hints++;
        DialogueNetwork.sendTo(owner, new MurmurPayload(watch.guide.method_5628(), line));
        MurmurManager.saying(watch.guide, owner.method_51469().method_8510(), line);
    }

    /**
     * Where the guide would meet a player standing at {@code feet} and facing
     * {@code yaw}, judged from a player's eye height.
     *
     * @return the spot, or {@code null} if there is none close enough
     */
    public static @Nullable class_243 keeperSpot(class_3218 level, class_243 feet, float yaw) {
        // No player is given, so the player entity type's eye height is used.
        class_243 eyes = feet.method_1031(0, class_1299.field_6097.method_18386().comp_2187(), 0);
        return sweep(level, new Viewer(feet, yaw, eyes), true);
    }

    /** Whether he could stand there, on something he could stand on. */
    private static boolean fits(class_3218 level, class_243 spawnPos) {
        class_2338 at = class_2338.method_49638(spawnPos);
        // This is rechecked each time, as the world may have changed since the spot was found.
        return level.method_18026(EntityRegistry.TUTORIAL_GUIDE.method_58629(spawnPos.field_1352,
                spawnPos.field_1351, spawnPos.field_1350))
                && clearOfFluid(level, at) && canStandOn(level, at.method_10074());
    }

    /**
     * Finds a spot in the player's view, then anywhere around them, and last of
     * all just ahead of them at their height.
     */
    private static class_243 findSpawnPos(class_3218 level, class_3222 player) {
        Viewer viewer = Viewer.of(player);
        class_243 met = sweep(level, viewer, true);
        if (met != null)
            return met;

        // This tries all 10 directions, without the footing, sight or eye-level tests.
        class_243 anywhere = sweep(level, viewer, false);
        if (anywhere != null)
            return anywhere;

        // As a last resort he goes 2 blocks straight ahead at the player's own height, unchecked,
        // so this never returns null.
        class_243 beside = beside(viewer, 0, CLOSEST_DISTANCE);
        return new class_243(beside.field_1352, player.method_23318(), beside.field_1350);
    }

    /**
     * Looks out from the viewer for ground he could stand on.
     *
     * @param careful
     *            only tries directions ahead of the viewer, and requires proper
     *            footing, line of sight and eye level
     */
    private static class_243 sweep(class_3218 level, Viewer viewer, boolean careful) {
        // Careful sweeps try only the first 5 directions: 0, ±30 and ±60 degrees.
        int yaws = careful ? AHEAD_OF_YOU : YAW_SWEEP.length;
        // Distance is the outer loop: every direction at 4.5 blocks is tried before any at 4, so
        // farther spots win over straighter ones.
        for (double distance : DISTANCE_SWEEP) {
            for (int yaw = 0; yaw < yaws; yaw++) {
                class_243 beside = beside(viewer, YAW_SWEEP[yaw], distance);
                class_2338 origin = class_2338.method_49637(beside.field_1352, beside.field_1351, beside.field_1350);

                for (int dy : VERTICAL_SWEEP) {
                    class_2338 candidate = origin.method_10086(dy);
                    class_243 spawnPos = new class_243(candidate.method_10263() + 0.5, candidate.method_10264(),
                            candidate.method_10260() + 0.5);

                    if (!level.method_18026(EntityRegistry.TUTORIAL_GUIDE.method_58629(spawnPos.field_1352,
                            spawnPos.field_1351, spawnPos.field_1350))) {
                        continue;
                    }

                    class_2338 floor = candidate.method_10074();
                    if (!clearOfFluid(level, candidate) || !canStandOn(level, floor)) {
                        continue;
                    }

                    // The cheaper collision and fluid tests come first, so only spots that pass
                    // them are raycast.
                    if (!careful || properFooting(level, floor) && inSightOf(level, viewer, spawnPos)
                            && atEyeLevel(viewer, spawnPos)) {
                        return spawnPos;
                    }

                }
            }
        }
        return null;
    }

    /**
     * Whether the floor block is not in the excluded block tag.
     */
    private static boolean properFooting(class_3218 level, class_2338 floor) {
        return !level.method_8320(floor).method_26164(class_3481.field_15503);
    }

    /** Whether nothing blocks the line from the viewer's eyes to his chest. */
    private static boolean inSightOf(class_3218 level, Viewer viewer, class_243 spawnPos) {
        class_239 seen = level.method_17742(new class_3959(viewer.eyes(), chestAt(spawnPos),
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, class_3726.method_16194()));
        return seen.method_17783() == class_239.class_240.field_1333;
    }

    /** Whether his eyes are within {@link #EYE_LEVEL_DEGREES} of the viewer's. */
    private static boolean atEyeLevel(Viewer viewer, class_243 spawnPos) {
        double rise = Math.abs(spawnPos.field_1351 + EntityRegistry.TUTORIAL_GUIDE.method_18386().comp_2187()
                - viewer.eyes().field_1351);
        double along = Math.hypot(spawnPos.field_1352 - viewer.feet().field_1352,
                spawnPos.field_1350 - viewer.feet().field_1350);

        // tan 25° ≈ 0.466, so at 4 blocks away his eyes may be up to about 1.87 blocks above or
        // below the viewer's. The distance is horizontal, from the viewer's feet.
        return rise <= along * Math.tan(Math.toRadians(EYE_LEVEL_DEGREES));
    }

    /**
     * Half his height above the spot: aiming at his feet would only test the
     * ground again.
     */
    private static class_243 chestAt(class_243 spawnPos) {
        return spawnPos.method_1031(0, EntityRegistry.TUTORIAL_GUIDE.method_17686() * 0.5, 0);
    }

    /**
     * Whether {@code pos} can be stood on: a block with a collision shape, or a
     * full block of fluid.
     */
    private static boolean canStandOn(class_3218 level, class_2338 pos) {
        // Any collision shape will do, however thin; otherwise the block must hold fluid of amount
        // 8.
        if (!level.method_8320(pos).method_26220(level, pos).method_1110())
            return true;
        return level.method_8316(pos).method_15761() >= FULL_FLUID;
    }

    /**
     * Whether there is no fluid anywhere over his full height from {@code pos}.
     */
    private static boolean clearOfFluid(class_3218 level, class_2338 pos) {
        // The height is rounded up, so a height of 1.8 checks 2 blocks.
        for (int dy = 0; dy < class_3532.method_15386(EntityRegistry.TUTORIAL_GUIDE.method_17686()); dy++) {
            if (!level.method_8316(pos.method_10086(dy)).method_15769())
                return false;
        }
        return true;
    }

    /** A point at {@code distance}, {@code yawOffset} from the viewer's facing. */
    private static class_243 beside(Viewer viewer, float yawOffset, double distance) {
        double radians = Math.toRadians(viewer.yaw() + yawOffset);
        // Yaw 0 faces +z: at distance 4 it gives feet + (0, 0, 4), and yaw 90 gives (-4, 0, 0).
        // The height stays at the feet.
        return new class_243(viewer.feet().field_1352 - Math.sin(radians) * distance, viewer.feet().field_1351,
                viewer.feet().field_1350 + Math.cos(radians) * distance);
    }

    /**
     * A queued guide waiting for the player to be ready.
     */
    private static final class Arrival {
        private int waited;
        private class_243 from;
        private float yaw;
        private float pitch;
        private boolean stirred;
        /**
         * This can start negative after a cue with a linger, and is reset to 0 whenever the player
         * is unsettled.
         */
        private int settled;
        /** Ticks left to wait for the introduction's cue. */
        private int telling;
        private boolean greet;
        /**
         * How many ticks the settle wait is shortened by once the cue comes.
         */
        private int linger;
        /**
         * Where the introduction meant him to stand, if anywhere.
         */
        private @Nullable class_243 spot;
    }

    private static final class Watch {
        private final TutorialGuideEntity guide;
        /**
         * Counts ticks out of sight in a row, reset whenever he is seen or talked to.
         */
        private int unseen;
        /**
         * Whether he has been seen at least once; this carries over to each re-summon.
         */
        private boolean found;
        /**
         * Ticks before he may be summoned again for being lost.
         */
        private int settling = SETTLING_TICKS;
        /** How many times he has been summoned again. */
        private int blinks;
        /** Ticks since the last hint. */
        private int sinceHint;
        /**
         * How many hints he has said.
         */
        private int hints;

        private Watch(TutorialGuideEntity guide) {
            this.guide = guide;
        }
    }

    /**
     * Where the viewer stands, faces and looks from.
     */
    private record Viewer(class_243 feet, float yaw, class_243 eyes) {

        private static Viewer of(class_3222 player) {
            return new Viewer(player.method_19538(), player.method_36454(), player.method_33571());
        }
    }
}
