// Stand-in for Minecraft's class_1937 (World): block states in a map (air elsewhere, or a flat generator's ground), entities in a list, time, weather and recorded sounds.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * A plain world: a map of block states by position (air where nothing was set), block entities,
 * the entities in it, time and weather. No generation, physics or lighting. Sounds played are
 * recorded in {@link #playedSounds} for the example host to print.
 */
public abstract class class_1937 implements class_1936, AutoCloseable {
    /** OVERWORLD */
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("overworld"));
    /** NETHER */
    public static final class_5321<class_1937> field_25180 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("the_nether"));
    /** END */
    public static final class_5321<class_1937> field_25181 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("the_end"));

    /** Every sound played in any world, oldest first, as "id @ x y z (volume v, pitch p)" (host-facing). */
    public static final List<String> playedSounds = new ArrayList<>();

    /** random */
    public final class_5819 field_9229 = class_5819.method_43047();
    /** isClient */
    public final boolean field_9236;
    /** rainGradient */
    protected float field_9251;
    /** thunderGradient */
    protected float field_9253;

    private final class_5321<class_1937> registryKey;
    private final class_5455 registryManager;
    private final class_2874 dimension;
    private final class_8109 damageSources;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<Long, TreeSet<Integer>> columns = new HashMap<>();
    /** A flat generator's layers, bottom up from the bottom Y: blocks never set there read as their layer. */
    private class_2680[] flat = new class_2680[0];
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final Map<Integer, class_1297> entities = new LinkedHashMap<>();
    private final Map<UUID, class_1297> entitiesByUuid = new HashMap<>();
    private class_2338 spawnPos = new class_2338(0, 64, 0);
    private float spawnAngle;
    private long time;
    private long timeOfDay;
    private final class_6880<class_1959> defaultBiome = class_6880.method_40223(class_1959.plains());

    /**
     * A world of the given key and dimension type. Client worlds pass {@code isClient} true.
     */
    protected class_1937(class_5321<class_1937> registryKey, class_5455 registryManager, class_2874 dimension, boolean isClient) {
        this.registryKey = registryKey;
        this.registryManager = registryManager;
        this.dimension = dimension;
        this.field_9236 = isClient;
        this.damageSources = new class_8109(registryManager);
    }

    /** Records a sound played at a place (host-facing). */
    static void recordSound(String id, double x, double y, double z, float volume, float pitch) {
        playedSounds.add(String.format(java.util.Locale.ROOT, "%s @ %.1f %.1f %.1f (volume %.2f, pitch %.2f)", id, x, y, z, volume, pitch));
    }

    // ---- identity ----

    /** getRegistryKey */
    public class_5321<class_1937> method_27983() { return registryKey; }
    @Override
    public class_5455 method_30349() { return registryManager; }
    @Override
    public class_2874 method_8597() { return dimension; }
    @Override
    public boolean method_8608() { return field_9236; }
    @Override
    public class_5819 method_8409() { return field_9229; }
    /** getDamageSources */
    public class_8109 method_48963() { return damageSources; }
    /** getBottomY */
    public int method_31607() { return dimension.comp_651(); }
    /** getTopY: the first Y above the world. */
    public int method_31600() { return dimension.comp_651() + dimension.comp_652(); }
    /** isOutOfHeightLimit */
    public boolean method_31606(class_2338 pos) { return pos.method_10264() < method_31607() || pos.method_10264() >= method_31600(); }

    // ---- blocks ----

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos);
        return state != null ? state : ground(pos.method_10264());
    }

    /** The flat ground at that height, air above it or with no flat generator. */
    private class_2680 ground(int y) {
        int layer = y - method_31607();
        return layer >= 0 && layer < flat.length ? flat[layer] : class_2246.field_10124.method_9564();
    }

    /** Gives the world a flat generator's ground: the layers' states, bottom up (host-facing). */
    public void standInFlat(List<class_2680> layers) { flat = layers.toArray(class_2680[]::new); }

    @Override
    public class_3610 method_8316(class_2338 pos) { return method_8320(pos).method_26227(); }

    @Override
    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }

    /** canSetBlock: inside the height limits. */
    public boolean method_8477(class_2338 pos) { return !method_31606(pos); }

    /** setBlockState: stores the state (air removes it), replaces the block entity when the block changes. */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (!method_8477(pos)) return false;
        pos = pos.method_10062();
        class_2680 old = method_8320(pos);
        if (old == state) return false;
        long column = ((long) pos.method_10263() << 32) ^ (pos.method_10260() & 0xFFFFFFFFL);
        if (state.method_26215()) {
            // Air over the flat ground is kept, so the dug-out block stays dug out.
            if (ground(pos.method_10264()).method_26215()) blocks.remove(pos); else blocks.put(pos, state);
            TreeSet<Integer> ys = columns.get(column);
            if (ys != null) { ys.remove(pos.method_10264()); if (ys.isEmpty()) columns.remove(column); }
        } else {
            blocks.put(pos, state);
            columns.computeIfAbsent(column, k -> new TreeSet<>()).add(pos.method_10264());
        }
        if (old.method_26204() != state.method_26204()) {
            blockEntities.remove(pos);
            if (state.method_31709() && state.method_26204() instanceof class_2343 provider) {
                class_2586 be = provider.method_10123(pos, state);
                if (be != null) method_8438(be);
            }
        }
        method_8413(pos, old, state, flags);
        return true;
    }

    /** setBlockState with the usual flags (notify neighbours and listeners). */
    public boolean method_8501(class_2338 pos, class_2680 state) { return method_8652(pos, state, 3); }

    /** removeBlock: sets air (fluids are not kept apart here). */
    public boolean method_8650(class_2338 pos, boolean move) {
        return method_8652(pos, class_2246.field_10124.method_9564(), 3 | (move ? 64 : 0));
    }

    /** addBlockEntity */
    public void method_8438(class_2586 blockEntity) {
        blockEntity.method_31662(this);
        blockEntities.put(blockEntity.method_11016().method_10062(), blockEntity);
    }

    /** removeBlockEntity */
    public void method_8544(class_2338 pos) { blockEntities.remove(pos); }

    /** updateListeners: nothing renders here. */
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) { }

    @Override
    public int method_8624(class_2902.class_2903 heightmap, int x, int z) {
        TreeSet<Integer> ys = columns.get(((long) x << 32) ^ (z & 0xFFFFFFFFL));
        int top = Math.max(ys == null || ys.isEmpty() ? method_31607() : ys.last() + 1, method_31607() + flat.length);
        // The flat ground's top may have been dug out.
        while (top > method_31607() && method_8320(new class_2338(x, top - 1, z)).method_26215()) top--;
        return top;
    }

    @Override
    public boolean method_8311(class_2338 pos) {
        return pos.method_10264() >= method_8624(class_2902.class_2903.field_13197, pos.method_10263(), pos.method_10260());
    }

    @Override
    public class_2791 method_22342(int chunkX, int chunkZ, class_2806 status) { return null; }

    /** getChunk: chunks are not modelled, so loading one does nothing. */
    public class_2791 method_8497(int chunkX, int chunkZ) { return method_22342(chunkX, chunkZ, null); }

    @Override
    public boolean method_8393(int chunkX, int chunkZ) { return true; }

    @Override
    /** getBiome: the registries' minecraft:plains where they hold it, else a plains biome of the world's own. */
    @SuppressWarnings("unchecked")
    public class_6880<class_1959> method_23753(class_2338 pos) {
        return registryManager.<class_1959>method_33310(class_7924.field_41236)
                .flatMap(biomes -> biomes.method_40264(class_5321.method_29179(class_7924.field_41236, class_2960.method_60656("plains"))))
                .<class_6880<class_1959>>map(plains -> plains).orElse(defaultBiome);
    }

    /** isSpaceEmpty: no non-air block inside the box. */
    public boolean method_18026(class_238 box) {
        int x0 = (int) Math.floor(box.field_1323), x1 = (int) Math.ceil(box.field_1320);
        int y0 = (int) Math.floor(box.field_1322), y1 = (int) Math.ceil(box.field_1325);
        int z0 = (int) Math.floor(box.field_1321), z1 = (int) Math.ceil(box.field_1324);
        for (int x = x0; x < x1; x++)
            for (int y = y0; y < y1; y++)
                for (int z = z0; z < z1; z++)
                    if (!method_8320(new class_2338(x, y, z)).method_26215()) return false;
        return true;
    }

    /** isSpaceEmpty for an entity's box */
    public boolean method_17892(class_1297 entity) { return method_18026(entity.method_5829()); }

    // ---- spawn, time and weather ----

    /** getSpawnPos */
    public class_2338 method_43126() { return spawnPos; }
    /** getSpawnAngle */
    public float method_43127() { return spawnAngle; }
    /** setSpawnPos */
    public void method_8554(class_2338 pos, float angle) { spawnPos = pos.method_10062(); spawnAngle = angle; }
    /** getTime */
    public long method_8510() { return time; }
    /** getTimeOfDay */
    public long method_8532() { return timeOfDay; }
    /** getLunarTime */
    @Override
    public long method_30271() { return timeOfDay; }
    /** setTimeOfDay */
    public void method_29199(long timeOfDay) { this.timeOfDay = timeOfDay; }
    /** Advances world time and time of day by one tick. */
    protected void tickTime() {
        time++;
        if (!dimension.method_29960()) timeOfDay++;
    }
    /** getRainGradient */
    public float method_8430(float delta) { return field_9251; }
    /** setRainGradient */
    public void method_8519(float gradient) { field_9251 = Math.max(0.0F, Math.min(1.0F, gradient)); }
    /** getThunderGradient */
    public float method_8478(float delta) { return field_9253 * field_9251; }
    /** setThunderGradient */
    public void method_8496(float gradient) { field_9253 = Math.max(0.0F, Math.min(1.0F, gradient)); }
    /** isRaining */
    public boolean method_8419() { return field_9251 > 0.2F; }
    /** isThundering */
    public boolean method_8546() { return method_8478(1.0F) > 0.9F; }
    /** isDay */
    public boolean method_8530() { return !dimension.method_29960() && (timeOfDay % 24000L) < 12300L; }

    // ---- sounds and particles ----

    /** playSound at a block */
    @Override
    public void method_8396(class_1657 source, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        method_43128(source, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, sound, category, volume, pitch);
    }
    /** playSound */
    public void method_43128(class_1657 source, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        recordSound(sound.method_14833().toString(), x, y, z, volume, pitch);
    }
    /** playSound with a registry entry */
    public void method_60511(class_1657 source, double x, double y, double z, class_6880<class_3414> sound, class_3419 category, float volume, float pitch) {
        method_43128(source, x, y, z, sound.comp_349(), category, volume, pitch);
    }
    /** playSound (client side) */
    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) {
        recordSound(sound.method_14833().toString(), x, y, z, volume, pitch);
    }
    /** addParticle: nothing is drawn. */
    public void method_8406(class_2394 parameters, double x, double y, double z, double vx, double vy, double vz) { }

    // ---- entities ----

    /** spawnEntity: adds the entity to this world's list (false when removed or already here). */
    public boolean method_8649(class_1297 entity) {
        if (entity.method_31481() || entities.containsKey(entity.method_5628())) return false;
        if (entity.method_37908() != this) entity.method_51502(this);
        entities.put(entity.method_5628(), entity);
        entitiesByUuid.put(entity.method_5667(), entity);
        onEntityAdded(entity);
        return true;
    }

    /** Called after an entity joined this world. */
    protected void onEntityAdded(class_1297 entity) { }

    /** Takes an entity out of this world's list (on removal or when it leaves). */
    void onEntityRemoved(class_1297 entity) {
        entities.remove(entity.method_5628());
        entitiesByUuid.remove(entity.method_5667(), entity);
    }

    /** Every entity in this world, in the order they joined. */
    public Iterable<class_1297> method_27909() { return List.copyOf(entities.values()); }

    /** getEntityById */
    public class_1297 method_8469(int id) { return entities.get(id); }

    /** The entity with this UUID, if it is here. */
    protected class_1297 entityByUuid(UUID uuid) { return entitiesByUuid.get(uuid); }

    /**
     * sendEntityStatus: the game sends the status to the clients, whose copy of the entity handles
     * it. Here client and server share one entity, so a server world hands it to the entity.
     */
    public void method_8421(class_1297 entity, byte status) {
        if (!field_9236) entity.method_5711(status);
    }

    /** getPlayers */
    public List<? extends class_1657> method_18456() {
        List<class_1657> players = new ArrayList<>();
        for (class_1297 e : entities.values()) if (e instanceof class_1657 p) players.add(p);
        return players;
    }

    /** getPlayerByUuid */
    public class_1657 method_18470(UUID uuid) {
        for (class_1657 p : method_18456()) if (p.method_5667().equals(uuid)) return p;
        return null;
    }

    /** getClosestPlayer: within maxDistance (any distance when negative) and passing the predicate. */
    public class_1657 method_8604(double x, double y, double z, double maxDistance, Predicate<class_1297> predicate) {
        class_1657 best = null;
        double bestSq = -1.0;
        for (class_1657 p : method_18456()) {
            if (predicate != null && !predicate.test(p)) continue;
            double dx = p.method_23317() - x, dy = p.method_23318() - y, dz = p.method_23321() - z;
            double sq = dx * dx + dy * dy + dz * dz;
            if ((maxDistance < 0.0 || sq < maxDistance * maxDistance) && (bestSq == -1.0 || sq < bestSq)) {
                best = p;
                bestSq = sq;
            }
        }
        return best;
    }

    /** getEntitiesByClass: entities of the class whose box meets the given box and that pass the predicate. */
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : entities.values()) {
            if (!e.method_31481() && type.isInstance(e) && e.method_5829().method_994(box)) {
                T t = type.cast(e);
                if (predicate == null || predicate.test(t)) out.add(t);
            }
        }
        return out;
    }

    /** getNonSpectatingEntities */
    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
        return method_8390(type, box, e -> !e.method_7325());
    }

    /** getOtherEntities: any entity but the one given, meeting the box. */
    public List<class_1297> method_8335(class_1297 except, class_238 box) {
        return method_8390(class_1297.class, box, e -> e != except);
    }

    @Override
    public void close() { }
}
