package net.jalvoto.valor_core.keep;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3922;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;
import net.jalvoto.valor_core.ValorCore;
import net.jalvoto.valor_core.intro.Dream;
import net.jalvoto.valor_core.network.FadePayload;
import net.jalvoto.valor_core.util.Disconnects;

import org.jetbrains.annotations.Nullable;

/**
 * The single timed fade-and-teleport that carries a player between the real world and the {@link Keep}.
 *
 * One {@link Trip} state machine drives both directions: when the fade-out finishes the player is placed and
 * told to fade back in. A request made while a trip is already in progress is ignored.
 */
public final class KeepTrips {
    /**
     * Ticks the fade-out runs before the player is moved.
     */
    private static final int MOVE_AFTER = 40;

    /** Ticks after arriving in the Keep before the control hint is shown in the action bar. */
    private static final int HINT_AFTER = 100;

    /**
     * These field names are the saved keys; renaming one stops existing saves from loading that
     * return.
     */
    public record Return(class_5321<class_1937> dimension, class_2338 fire, class_243 seat) {
        private static final Codec<Return> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                class_5321.method_39154(class_7924.field_41223).fieldOf("dimension").forGetter(Return::dimension),
                class_2338.field_25064.fieldOf("fire").forGetter(Return::fire),
                class_243.field_38277.fieldOf("seat").forGetter(Return::seat)
        ).apply(instance, Return::new));
    }

    /**
     * Persistent, so a return survives saving and reloading, and copied on death, so diedIn finds
     * it on the new player; joined() drops one that no longer applies.
     */
    private static final AttachmentType<Return> RETURN = AttachmentRegistry.create(
            ValorCore.id("keep_return"), builder -> builder.persistent(Return.CODEC).copyOnDeath()
    );

    private enum Way {TO_KEEP, WAKE}

    /**
     * ticks is counted down once per server tick by tick().
     */
    private static final class Trip {
        private final Way way;
        private int ticks = MOVE_AFTER;

        private Trip(Way way) {
            this.way = way;
        }
    }

    private static final Map<UUID, Trip> trips = new HashMap<>();

    /** Arrivals in the Keep still waiting to be shown their control hint, in ticks left. */
    private static final Map<UUID, Integer> hints = new HashMap<>();

    /** Players placed beside their fire who are still to be sat down, in ticks left. */
    private static final Map<UUID, Integer> seating = new HashMap<>();

    private KeepTrips() {
    }

    /**
     * Each call registers the handlers again, and countdowns would then run more than once per
     * tick, so this is called once.
     */
    static void init() {
        ServerTickEvents.END_SERVER_TICK.register(KeepTrips::tick);

        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            if (!alive) {
                diedIn(oldPlayer, newPlayer);
            }
        });

        // A return left on a player who joins outside the dream can no longer be used, so it is dropped.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> joined(handler.method_32311()));

        // A player who logs out mid-journey forfeits it; the return memory stays attached.
        Disconnects.register(player -> {
            // Every per-player map is cleared here; the return attachment is not.
            trips.remove(player.method_5667());
            hints.remove(player.method_5667());
            seating.remove(player.method_5667());
            stashed.remove(player.method_5667());
            KeepJobs.forget(player);
        });

        ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
            trips.clear();
            hints.clear();
            seating.clear();
            stashed.clear();
        });
    }

    @Nullable
    public static Return returnOf(class_3222 player) {
        return player.getAttached(RETURN);
    }

    /** Carries {@code player} into the Keep, remembering where to return them. */
    public static boolean toKeep(class_3222 player, class_2338 fire, class_243 seat) {
        // At most one trip per player, so a second request during a fade is refused.
        if (Keep.dream(player.field_13995) == null || trips.containsKey(player.method_5667())) {
            return false;
        }

        // Overwrites any earlier return. It is set before the trip starts so wakeUp always finds
        // it.
        player.setAttached(RETURN, new Return(player.method_37908().method_27983(), fire, seat));
        begin(player, Way.TO_KEEP);
        return true;
    }

    /**
     * Starts carrying {@code player} out of the Keep, back to the fire they came from, or to the overworld spawn
     * when that fire can no longer be reached.
     *
     * @return {@code false} when {@code player} is already mid-trip
     */
    public static boolean wake(class_3222 player) {
        if (trips.containsKey(player.method_5667())) {
            return false;
        }

        begin(player, Way.WAKE);
        return true;
    }

    /** Records where {@code player} should be returned to when leaving the Keep. */
    static void remember(class_3222 player, class_5321<class_1937> dimension, class_2338 fire, class_243 seat) {
        player.setAttached(RETURN, new Return(dimension, fire, seat));
    }

    /** Forgets a player's return point and any journey, hint or seating still pending for them. */
    static void forget(class_3222 player) {
        player.removeAttached(RETURN);
        trips.remove(player.method_5667());
        hints.remove(player.method_5667());
        seating.remove(player.method_5667());
        stashed.remove(player.method_5667());
    }

    /** Carries {@code player} into the Keep, to be returned later to where they stand now. */
    static boolean visit(class_3222 player) {
        // The block under the player serves as the fire and the exact position as the seat.
        return toKeep(player, player.method_24515(), player.method_19538());
    }

    /**
     * The trip runs whether or not the fade can be sent; a player who cannot receive it is moved
     * with no fade.
     */
    private static void begin(class_3222 player, Way way) {
        trips.put(player.method_5667(), new Trip(way));
        if (ServerPlayNetworking.canSend(player, FadePayload.TYPE)) {
            ServerPlayNetworking.send(player, new FadePayload(false, false));
        }
    }

    private static void tick(MinecraftServer server) {
        tickHints(server);
        tickSeating(server);

        if (trips.isEmpty()) {
            return;
        }

        // Due trips are gathered first and only acted on after the loop, so the trips iterator is
        // finished before any player is moved. The map is created lazily because most ticks have
        // nothing due.
        Map<class_3222, Way> due = null;
        var iterator = trips.entrySet().iterator();
        while (iterator.hasNext()) {
            var entry = iterator.next();
            // A player no longer online loses the trip.
            class_3222 player = server.method_3760().method_14602(entry.getKey());
            if (player == null) {
                iterator.remove();
                continue;
            }

            // Pre-decrement, so a trip starting at 40 fires on the 40th tick after it begins.
            if (--entry.getValue().ticks > 0) {
                continue;
            }

            iterator.remove();
            if (due == null) {
                due = new HashMap<>(1);
            }
            due.put(player, entry.getValue().way);
        }

        if (due != null) {
            due.forEach((player, way) -> {
                if (way == Way.TO_KEEP) {
                    KeepTrips.arrive(player);
                } else {
                    KeepTrips.wakeUp(player);
                }
            });
        }
    }

    /**
     * With no dream available the player is faded back in where they stand, and the return stays
     * attached.
     */
    private static void arrive(class_3222 player) {
        class_3218 dream = Keep.dream(player.field_13995);
        if (dream == null) {
            fadeIn(player);
            return;
        }

        Keep.ready(dream);

        Fireside.release(player);

        class_243 feet = Keep.arrival(dream);
        player.method_14251(dream, feet.field_1352, feet.field_1351, feet.field_1350, Keep.ARRIVAL_YAW, 0.0f);
        player.method_38785();
        fadeIn(player);
        // The hint countdown starts on arrival; tickHints shows it on the 100th tick if the player
        // is still inside.
        hints.put(player.method_5667(), HINT_AFTER);
    }

    private static void tickHints(MinecraftServer server) {
        if (hints.isEmpty()) {
            return;
        }

        var iterator = hints.entrySet().iterator();
        while (iterator.hasNext()) {
            var entry = iterator.next();
            int left = entry.getValue() - 1;
            if (left > 0) {
                entry.setValue(left);
                continue;
            }

            iterator.remove();
            class_3222 player = server.method_3760().method_14602(entry.getKey());
            // A reminder for a player no longer standing where they could use the controls is only noise.
            if (player != null && Keep.isInside(player)) {
                player.method_7353(class_2561.method_43471("valor_core.keep.hint"), true);
            }
        }
    }

    private static void wakeUp(class_3222 player) {
        // The return is taken off before moving. A pending hint is dropped so it never shows after
        // leaving.
        Return back = player.getAttached(RETURN);
        player.removeAttached(RETURN);
        hints.remove(player.method_5667());

        Fireside.release(player);

        class_3218 level = back != null ? player.field_13995.method_3847(back.dimension()) : null;
        // Falls back when no return is attached, its dimension is not available, or it points into
        // a dream, where returning would leave the player inside.
        if (back == null || level == null || Keep.isDream(level)) {
            // No usable fire to return to: stand the player beside the overworld spawn instead.
            class_3218 overworld = player.field_13995.method_30002();
            class_2338 spawn = overworld.method_43126();
            class_243 feet = standBeside(overworld, spawn, class_243.method_24955(spawn));
            player.method_14251(overworld, feet.field_1352, feet.field_1351, feet.field_1350, player.method_36454(), 0.0f);
            player.method_38785();
            fadeIn(player);
            return;
        }

        // Only a lit fire can be sat beside; otherwise the player is stood next to it, facing the fire.
        level.method_22350(back.fire());
        boolean burning = lit(level.method_8320(back.fire()));
        // A null seat falls through to standBeside.
        class_243 dressed = burning ? Fireside.seatBy(level, back.fire(), back.seat(), null) : null;

        class_243 feet = dressed != null ? dressed : standBeside(level, back.fire(), back.seat());
        float yaw = Fireside.yawTowards(feet, class_243.method_24955(back.fire()));
        player.method_14251(level, feet.field_1352, feet.field_1351, feet.field_1350, yaw, 20.0f);
        player.method_38785();

        // The player is sat down a couple of ticks after landing on the seat.
        if (dressed != null) {
            // Seating runs before trips in tick(), so the countdown starts on the next tick: 2
            // becomes 1, then 0 the tick after, when the player is sat down.
            seating.put(player.method_5667(), 2);
        }

        fadeIn(player);

        // Held for tickSeating, which sits the player down once the delay has run out.
        stash(player, back);
    }

    private static void tickSeating(MinecraftServer server) {
        if (seating.isEmpty()) {
            return;
        }

        var iterator = seating.entrySet().iterator();
        Map<class_3222, KeepTrips.Return> due = null;
        while (iterator.hasNext()) {
            var entry = iterator.next();
            int left = entry.getValue() - 1;
            if (left > 0) {
                entry.setValue(left);
                continue;
            }

            iterator.remove();
            class_3222 player = server.method_3760().method_14602(entry.getKey());
            // The stashed return is only taken for a player still online.
            Return back = player != null ? stashed.remove(player.method_5667()) : null;
            if (player == null || back == null) {
                continue;
            }

            if (due == null) {
                due = new HashMap<>(1);
            }
            due.put(player, back);
        }

        if (due != null) {
            due.forEach((player, back) -> {
                // Two ticks have passed, so the dimension and the flame are checked again; a fire
                // put out meanwhile leaves the player standing.
                if (player.method_37908().method_27983() == back.dimension() && lit(player.method_37908().method_8320(back.fire()))) {
                    Fireside.sit(player, back.fire(), back.seat(), true);
                }
            });
        }
    }

    /** The fire each player came home to, held until they are sat down beside it. */
    private static final Map<UUID, Return> stashed = new HashMap<>();

    private static void stash(class_3222 player, Return back) {
        stashed.put(player.method_5667(), back);
    }

    /**
     * Finds somewhere free to stand in widening rings around {@code near}, falling back to the top of the
     * fire's column when no such spot exists.
     */
    private static class_243 standBeside(class_3218 level, class_2338 fire, class_243 near) {
        // Rings are square (largest of |dx|, |dz|), nearest first. Ring 0 is the spot itself, and
        // ring r adds 8r cells, so at most 81 spots are tried.
        for (int ring = 0; ring <= 4; ring++) {
            for (int dx = -ring; dx <= ring; dx++) {
                for (int dz = -ring; dz <= ring; dz++) {
                    // Inner cells belong to an earlier ring and were already tried.
                    if (Math.max(Math.abs(dx), Math.abs(dz)) != ring) {
                        continue;
                    }

                    class_243 feet = standable(level, class_2338.method_49638(near).method_10069(dx, 0, dz));
                    if (feet != null) {
                        return feet;
                    }
                }
            }
        }

        // Nowhere free nearby: use the highest motion-blocking block above the fire.
        class_2338 top = level.method_8598(class_2902.class_2903.field_13203, fire);
        return class_243.method_24955(top);
    }

    /** Looks a little above and below {@code around} for solid ground, not a campfire, with room for a body. */
    @Nullable
    private static class_243 standable(class_3218 level, class_2338 around) {
        // Four heights are tried, from one above down to two below, so higher ground wins.
        for (int dy = 1; dy >= -2; dy--) {
            class_2338 feet = around.method_10086(dy);
            class_2338 below = feet.method_10074();
            if (level.method_8320(below).method_26220(level, below).method_1110() || level.method_8320(below).method_26204() instanceof class_3922) {
                continue;
            }

            // Feet rest on the top of the collision shape below, not the block edge. For example,
            // a half-height block at y=63 puts the feet at 63.5.
            class_243 at = new class_243(feet.method_10263() + 0.5, below.method_10264() + level.method_8320(below).method_26220(level, below).method_1105(class_2350.class_2351.field_11052), feet.method_10260() + 0.5);
            // The body box is 0.6 wide and about 1.8 tall. It starts 0.01 above the floor so the
            // floor itself does not count as a collision.
            class_238 body = new class_238(at.field_1352 - 0.3, at.field_1351 + 0.01, at.field_1350 - 0.3, at.field_1352 + 0.3, at.field_1351 + 1.8, at.field_1350 + 0.3);
            if (level.method_18026(body) && !level.method_22345(body)) {
                return at;
            }
        }

        return null;
    }

    private static boolean lit(class_2680 state) {
        // Needs both the block type and the property set to true.
        return state.method_26204() instanceof class_3922 && state.method_11654(class_2741.field_12548);
    }

    private static void fadeIn(class_3222 player) {
        if (ServerPlayNetworking.canSend(player, FadePayload.TYPE)) {
            ServerPlayNetworking.send(player, new FadePayload(true, false));
        }
    }

    private static void diedIn(class_3222 oldPlayer, class_3222 newPlayer) {
        Return back = oldPlayer.getAttached(RETURN);
        // Only a death inside the dream with a return attached moves the respawned player beside
        // the fire.
        if (back == null || !Dream.isIn(oldPlayer)) {
            return;
        }

        class_3218 level = newPlayer.field_13995.method_3847(back.dimension());
        if (level == null || Keep.isDream(level)) {
            return;
        }

        level.method_22350(back.fire());
        class_243 feet = standBeside(level, back.fire(), back.seat());
        newPlayer.method_14251(level, feet.field_1352, feet.field_1351, feet.field_1350, Fireside.yawTowards(feet, class_243.method_24955(back.fire())), 0.0f);
        // Cleared only once the player has been moved; the earlier returns leave it in place.
        newPlayer.removeAttached(RETURN);
    }

    private static void joined(class_3222 player) {
        // A return on a player outside the dream is dropped.
        if (player.hasAttached(RETURN) && !Dream.isIn(player)) {
            player.removeAttached(RETURN);
        }
    }
}
