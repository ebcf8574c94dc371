package net.jalvoto.valor_core.keep;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_1297;
import net.minecraft.class_18;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3922;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;
import net.jalvoto.valor_core.ValorCore;
import net.jalvoto.valor_core.entity.KeepPersonEntity;
import net.jalvoto.valor_core.intro.Dream;

import org.jetbrains.annotations.Nullable;

public final class Keep {
    /**
     * The hearth's block x and z in the dream; every offset in the keep is measured from here.
     * Block 1024 lies in chunk 64.
     */
    public static final int X = 1024;
    public static final int Z = 1024;

    /** The layout version of the current build; a keep built to an older one is rebuilt. */
    private static final int LAYOUT = 6;

    /** How far from the hearth, on each axis, a player counts as near the keep. */
    static final int REACH = 96;

    /** How often, in ticks, the keep is tended. */
    private static final int CHECK_EVERY = 20;

    /** Where arriving players are set down, as (x, z) offsets from the hearth, tried in order. */
    private static final int[][] ARRIVALS = {
        {0, 22}, {-1, 23}, {1, 23}, {0, 24}, {-2, 22}, {2, 22},
        {-1, 25}, {1, 25}, {-2, 24}, {2, 24}, {-3, 23}, {3, 23}, {0, 20}, {-2, 20}, {2, 20}
    };

    /** The way a player set down at an arrival spot faces. */
    public static final float ARRIVAL_YAW = 180.0F;

    /** How close another player must stand to a spot for it to count as taken. */
    private static final double TAKEN = 0.8D;

    /**
     * Where a player who got out is put back, as (x, z) offsets from the hearth, tried in order.
     */
    private static final int[][] BY_HEARTH = {
        {0, 2}, {2, 0}, {-2, 0}, {0, -2}, {-1, 2}, {1, 2}, {2, -1}, {-2, -1}, {2, 1}, {-2, 1}, {-1, -2},
        {1, -2}
    };

    /** The last seal found, kept between ticks. */
    @Nullable
    private static KeepSeal.Result seal;

    private Keep() {
    }

    /**
     * Registers the keep's payloads, its parts and the server hooks. Each call registers them all
     * again.
     */
    public static void init() {
        PayloadTypeRegistry.playS2C().register(FiresidePayload.TYPE, FiresidePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(FiresideChoicePayload.TYPE, FiresideChoicePayload.CODEC);
        KeepEntities.init();
        KeepJobs.init();
        Fireside.init();
        KeepTrips.init();
        KeepCommand.init();
        KeepStruck.init();
        KeepDoor.init();

        ServerTickEvents.END_WORLD_TICK.register(
                level -> {
                    // Game time modulo 20 tends the keep once a second at the normal 20 ticks per
                    // second, and only in the dream level.
                    if (level.method_8510() % CHECK_EVERY == 0L && isDream(level)) {
                        tick(level);
                    }
                }
        );
        // The cached seal belongs to one world, so it is dropped when the server stops and a later
        // server recomputes it.
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> seal = null);
    }

    /** Whether the block is a campfire at the hearth of the dream. */
    public static boolean isHearth(class_1937 level, class_2338 pos) {
        // The campfire may sit anywhere in the 5 by 5 column around (X, Z), at any height.
        return isDream(level)
                && Math.abs(pos.method_10263() - X) <= 2
                && Math.abs(pos.method_10260() - Z) <= 2
                && level.method_8320(pos).method_26204() instanceof class_3922;
    }

    public static boolean isInside(class_1297 entity) {
        double x = entity.method_23317() - X;
        double z = entity.method_23321() - Z;
        // This is the fixed box used when no matching sealed result exists. The bounds are strict
        // and ignore height, so x from 999 to 1062 counts as inside.
        return Dream.isIn(entity) && x > -26.0 && x < 39.0
                && z > -30.0 && z < 29.0;
    }

    /** A player in the dream, near the keep, with a way back remembered. */
    public static boolean visiting(class_3222 player) {
        return Dream.isIn(player) && KeepTrips.returnOf(player) != null && near(player);
    }

    /** Within {@link #REACH} of the hearth on both axes. */
    static boolean near(class_1297 entity) {
        // The check is strict, so an entity exactly 96 blocks off on either axis is not near.
        return Math.abs(entity.method_23317() - X) < REACH && Math.abs(entity.method_23321() - Z) < REACH;
    }

    /**
     * Where a player arriving in the dream is set down: the first arrival spot no other player
     * stands in, or a random one, slightly shifted, if all are taken.
     *
     * @param dream The dream being arrived in.
     *
     * @return The spot.
     */
    public static class_243 arrival(class_3218 dream) {
        class_2338 hearth = hearth(dream);
        for (int[] spot : ARRIVALS) {
            // The spot is the bottom centre of the block, so the offset (0, 22) gives feet at
            // (1024.5, floor, 1046.5).
            class_243 feet = class_243.method_24955(hearth.method_10069(spot[0], 0, spot[1]));
            boolean taken = dream.method_18456()
                    .stream()
                    .anyMatch(other -> !other.method_7325() && other.method_19538().method_1025(feet) < TAKEN * TAKEN);
            if (!taken) {
                return feet;
            }
        }
        // Every spot is taken: pick one at random and shift it a little.
        int[] spot = ARRIVALS[dream.method_8409().method_43048(ARRIVALS.length)];
        return class_243.method_24955(hearth.method_10069(spot[0], 0, spot[1]))
                .method_1031(dream.method_8409().method_43058() * 0.6 - 0.3, 0.0, dream.method_8409().method_43058() * 0.6 - 0.3);
    }

    /** The hearth's block, at the stored floor height. */
    public static class_2338 hearth(class_3218 dream) {
        // Before the first build the floor is the default 64.
        return new class_2338(X, data(dream).floor, Z);
    }

    /**
     * Builds the keep unless it already stands at the current layout.
     *
     * @param dream The dream.
     */
    public static void ready(class_3218 dream) {
        Data data = data(dream);
        // A stored layout newer than this build's is left standing.
        if (data.layout >= LAYOUT) {
            return;
        }
        build(dream);
    }

    public static void build(class_3218 dream) {
        long started = System.nanoTime();
        // Load the chunks the keep stands in.
        for (int cx = 62; cx <= 66; cx++) {
            for (int cz = 61; cz <= 65; cz++) {
                dream.method_8497(cx, cz);
            }
        }

        Data data = data(dream);
        // A later heightmap reading would land on the keep's own blocks, so the floor stays fixed
        // once set.
        if (data.layout <= 0) {
            // The floor is taken from the terrain only on the first build.
            data.floor = dream.method_8624(class_2902.class_2903.field_13194, X, Z);
        }
        KeepBuilder.build(dream, new class_2338(X, data.floor, Z));
        // The layout is saved only after the blocks are placed. If the build throws, the old
        // layout stays and the build is tried again.
        data.layout = LAYOUT;
        data.method_80();
        // The folk are stationed after the blocks, so they stand on the finished floor.
        for (KeepCast.Member member : KeepCast.ALL) {
            keepUp(dream, member);
        }
        ValorCore.LOGGER.info("Keep built at {} {} {} in {} ms", X, data.floor, Z, (System.nanoTime() - started) / 1_000_000L);
        // The blocks changed, so the cached seal is replaced with a fresh fill.
        seal = KeepSeal.fill(dream, hearth(dream));
        if (seal.sealed()) {
            ValorCore.LOGGER.info("Keep sealed: {} blocks inside", seal.cells());
        } else {
            class_2338 leak = seal.leak();
            ValorCore.LOGGER.warn("Keep not sealed: a way out at {} {} {}", leak.method_10263(), leak.method_10264(), leak.method_10260());
        }
        // This runs last, so players are tested against the finished blocks.
        resettle(dream);
    }

    /**
     * Moves players near the keep whose space a build has filled to an arrival spot.
     *
     * @param dream The dream being rebuilt.
     */
    private static void resettle(class_3218 dream) {
        for (class_3222 player : dream.method_18456()) {
            // Only players near the keep whose space is now blocked are moved.
            if (player.method_7325() || !near(player) || dream.method_17892(player)) {
                continue;
            }
            if (player.method_5765()) {
                // The player is dismounted first so the teleport moves the player alone.
                player.method_5848();
            }
            class_243 feet = arrival(dream);
            player.method_14251(dream, feet.field_1352, feet.field_1351, feet.field_1350, ARRIVAL_YAW, 0.0F);
            // Fall distance and motion from before the move are cleared.
            player.method_38785();
            player.method_18799(class_243.field_1353);
        }
    }

    /**
     * Loads the keep's chunks, fills its insides from the hearth and keeps the result.
     *
     * @param dream The dream.
     *
     * @return What was found inside the walls.
     */
    static KeepSeal.Result checkSeal(class_3218 dream) {
        class_2338 hearth = hearth(dream);
        for (int cx = 62; cx <= 66; cx++) {
            // Chunks 61 to 66 on z cover blocks 976 to 1071.
            for (int cz = 61; cz <= 66; cz++) {
                dream.method_8497(cx, cz);
            }
        }
        seal = KeepSeal.fill(dream, hearth);
        return seal;
    }

    /**
     * Tends a built keep: rebuilds an outdated one once a player is near and its chunks are
     * loaded, keeps the folk in place, and puts back players who got out.
     *
     * @param dream The dream being kept.
     */
    private static void tick(class_3218 dream) {
        Data data = data(dream);
        // A keep never built is not built here. ready, build or the rebuild command does that
        // first.
        if (data.layout <= 0) {
            return;
        }
        class_2338 hearth = hearth(dream);

        // A rebuild needs a player near the keep and its chunks loaded, so it never loads the
        // keep's area on its own.
        if (data.layout < LAYOUT && dream.method_18456().stream().anyMatch(Keep::near) && KeepSeal.loaded(dream, hearth)) {
            build(dream);
        }

        for (KeepCast.Member member : KeepCast.ALL) {
            keepUp(dream, member);
        }

        for (class_3222 player : dream.method_18456()) {
            if (bound(player) && outside(dream, hearth, player)) {
                putBack(dream, player);
            }
        }
    }

    /** Players held in the keep: not spectating or creative, not riding, alive and near. */
    private static boolean bound(class_3222 player) {
        // Creative, spectating, riding and dead players are never pulled back.
        return !player.method_7325()
                && !player.method_31549().field_7477
                && !player.method_5765()
                && player.method_5805()
                && near(player);
    }

    /**
     * Whether a player is outside the keep: by the seal when one is found for this hearth,
     * otherwise by the keep's bounds.
     */
    private static boolean outside(class_3218 dream, class_2338 hearth, class_3222 player) {
        // The seal is computed lazily once the chunks are loaded. It is then reused until a build,
        // a seal check or a server stop replaces it.
        if (seal == null && KeepSeal.loaded(dream, hearth)) {
            seal = KeepSeal.fill(dream, hearth);
        }
        // The seal is used only if it is sealed and was filled from this hearth. A result from
        // another floor height falls back to the fixed box. The player's box is grown by 0.05 on
        // every side before the test.
        if (seal != null && seal.sealed() && seal.origin().equals(hearth)) {
            return !seal.holds(player.method_5829().method_1014(0.05));
        }
        return !isInside(player);
    }

    /**
     * Puts a player who got outside the keep back beside the hearth, on a free spot if there is
     * one, facing the fire.
     *
     * @param dream  The dream being kept.
     * @param player The player outside.
     */
    private static void putBack(class_3218 dream, class_3222 player) {
        class_2338 hearth = hearth(dream);
        // The fire is the hearth's bottom centre, which the player is turned to face.
        class_243 fire = class_243.method_24955(hearth);
        class_243 feet = null;
        for (int[] spot : BY_HEARTH) {
            class_243 at = class_243.method_24955(hearth.method_10069(spot[0], 0, spot[1]));
            boolean taken = dream.method_18456()
                    .stream()
                    .anyMatch(other -> other != player && !other.method_7325() && other.method_19538().method_1025(at) < TAKEN * TAKEN);
            if (!taken) {
                feet = at;
                break;
            }
        }
        if (feet == null) {
            // With every spot taken, a random one is used unshifted.
            int[] spot = BY_HEARTH[dream.method_8409().method_43048(BY_HEARTH.length)];
            feet = class_243.method_24955(hearth.method_10069(spot[0], 0, spot[1]));
        }
        ValorCore.LOGGER.info(
                "{} outside the Keep at {} {} {}, put back by the hearth",
                player.method_7334().getName(),
                player.method_31477(),
                player.method_31478(),
                player.method_31479()
        );
        player.method_14251(dream, feet.field_1352, feet.field_1351, feet.field_1350, Fireside.yawTowards(feet, fire), 0.0F);
        player.method_38785();
        player.method_18799(class_243.field_1353);
        // The message goes to the action bar, not the chat.
        player.method_7353(class_2561.method_43471("valor_core.keep.bound"), true);
    }

    /**
     * Keeps one of the folk at their station, spawning them if missing, once their chunk is
     * loaded and ticking.
     *
     * @param dream  The dream being kept.
     * @param member Whom, and where, in blocks from the fire.
     */
    private static void keepUp(class_3218 dream, KeepCast.Member member) {
        class_243 feet = station(dream, member);
        class_2338 block = class_2338.method_49638(feet);
        // Nothing is spawned or moved until the station's chunk is loaded and ticking.
        if (!dream.method_8477(block) || !dream.method_37116(class_1923.method_37232(block))) {
            return;
        }
        // The UUID is fixed per job, so the same entity is found again after reloads.
        class_1297 found = dream.method_14190(member.uuid());
        if (found instanceof KeepPersonEntity person) {
            // Re-cast and re-station it when its station no longer matches.
            if (person.method_5805() && (person.station() == null || !person.station().equals(feet))) {
                person.cast(member.job(), member.look(), member.icon().get(), member.sitting());
                person.station(feet, member.yaw());
            }
            return;
        }
        // Another kind of entity holding this UUID is left alone, and nothing is spawned.
        if (found != null) {
            return;
        }
        KeepPersonEntity fresh = KeepEntities.KEEP_PERSON.method_5883(dream);
        if (fresh == null) {
            return;
        }
        // The UUID is set before spawning so later lookups find this entity.
        fresh.method_5826(member.uuid());
        fresh.cast(member.job(), member.look(), member.icon().get(), member.sitting());
        fresh.station(feet, member.yaw());
        if (!dream.method_8649(fresh)) {
            ValorCore.LOGGER.warn("Could not place the Keep's {}", member.job());
        }
    }

    /**
     * Where one of the folk stands: their offset from the hearth, centred on the block.
     *
     * @param dream  The dream being kept.
     * @param member Whom, and where, in blocks from the fire.
     *
     * @return Where, standing.
     */
    static class_243 station(class_3218 dream, KeepCast.Member member) {
        class_2338 hearth = hearth(dream);
        // For a hearth at (1024, 70, 1024), the keeper's offset (-2, 0, -3) gives (1022.5, 70,
        // 1021.5).
        return new class_243(
                hearth.method_10263() + member.x() + 0.5,
                hearth.method_10264() + member.y(),
                hearth.method_10260() + member.z() + 0.5
        );
    }

    private static Data data(class_3218 dream) {
        // There is one saved record per dream level, under the key "valor_core_keep".
        return dream.method_17983().method_17924(new class_18.class_8645<>(Data::new, Data::load, null), "valor_core_keep");
    }

    /** What the build covered. */
    private static final class Data extends class_18 {
        /** The layout version the keep was built to; below {@link #LAYOUT} it is rebuilt. */
        private int layout;

        /** The hearth's height, fixed on the first build and kept for later builds. */
        private int floor = 64;

        private static Data load(class_2487 tag, class_7225.class_7874 registries) {
            Data data = new Data();
            // A missing Layout reads as 0, which counts as never built.
            data.layout = tag.method_10550("Layout");
            // A missing Floor falls back to 64, matching the field's default.
            data.floor = tag.method_10545("Floor") ? tag.method_10550("Floor") : 64;
            return data;
        }

        @Override
        public class_2487 method_75(class_2487 tag, class_7225.class_7874 registries) {
            tag.method_10569("Layout", this.layout);
            tag.method_10569("Floor", this.floor);
            return tag;
        }
    }

    static boolean isDream(class_1937 level) {
        return level.method_27983().method_29177().equals(Dream.ID);
    }

    @Nullable
    static class_3218 dream(MinecraftServer server) {
        return Dream.level(server);
    }
}
