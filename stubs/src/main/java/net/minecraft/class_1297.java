// Stand-in for Minecraft's class_1297 (Entity): a plain entity with id, uuid, position, rotation, velocity, world, tracked data and NBT.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A plain entity: it keeps its id, uuid, type, world, position, rotation, velocity, passengers,
 * tags, name and tracked values. There is no physics: velocity is only added to the position by
 * subclasses that move themselves.
 */
public abstract class class_1297 implements class_2165, class_5568, class_9015, class_1275, net.fabricmc.fabric.api.attachment.v1.AttachmentTarget {
    private static final AtomicInteger CURRENT_ID = new AtomicInteger();

    /** FLAGS: bit 0 on fire, bit 5 invisible, bit 6 glowing. */
    protected static final class_2940<Byte> field_5990 = class_2945.method_12791(class_1297.class, class_2943.field_13319);
    /** CUSTOM_NAME */
    private static final class_2940<Optional<class_2561>> CUSTOM_NAME = class_2945.method_12791(class_1297.class, new class_2941<Optional<class_2561>>() { });
    /** SILENT */
    private static final class_2940<Boolean> SILENT = class_2945.method_12791(class_1297.class, class_2943.field_13323);
    /** NO_GRAVITY */
    private static final class_2940<Boolean> NO_GRAVITY = class_2945.method_12791(class_1297.class, class_2943.field_13323);
    /** FROZEN_TICKS */
    private static final class_2940<Integer> FROZEN_TICKS = class_2945.method_12791(class_1297.class, class_2943.field_13327);

    /** noClip */
    public boolean field_5960;
    /** prevZ */
    public double field_5969;
    /** random */
    public final class_5819 field_5974;
    /** prevYaw */
    public float field_5982;
    /** prevPitch */
    public float field_6004;
    /** dataTracker */
    public final class_2945 field_6011;
    /** age */
    public int field_6012;
    /** prevX */
    public double field_6014;
    /** prevY */
    public double field_6036;

    private final class_1299<?> type;
    private class_1937 world;
    private int id = CURRENT_ID.incrementAndGet();
    private UUID uuid;
    private class_243 pos = class_243.field_1353;
    private class_243 velocity = class_243.field_1353;
    private float yaw;
    private float pitch;
    private class_4048 dimensions;
    private float standingEyeHeight;
    private class_238 boundingBox;
    private boolean onGround;
    private boolean removed;
    private boolean invulnerable;
    private int fireTicks;
    private final List<class_1297> passengers = new ArrayList<>();
    private class_1297 vehicle;
    private final Set<String> commandTags = new HashSet<>();

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.field_5974 = class_5819.method_43047();
        this.uuid = UUID.randomUUID();
        this.dimensions = type != null ? type.method_18386() : class_4048.method_18385(0.6F, 1.8F);
        this.standingEyeHeight = dimensions.comp_2187();
        this.boundingBox = dimensions.method_30757(pos);
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        builder.method_56912(field_5990, (byte) 0);
        builder.method_56912(CUSTOM_NAME, Optional.empty());
        builder.method_56912(SILENT, false);
        builder.method_56912(NO_GRAVITY, false);
        builder.method_56912(FROZEN_TICKS, 0);
        this.method_5693(builder);
        this.field_6011 = builder.method_56916();
    }

    // ---- tracked data and NBT ----

    /** initDataTracker: subclasses add their tracked values. */
    protected abstract void method_5693(class_2945.class_9222 builder);

    /** onTrackedDataSet: called when a tracked value changes. */
    public void method_5674(class_2940<?> data) { }

    /** getDataTracker */
    public class_2945 method_5841() { return field_6011; }

    /** readCustomDataFromNbt */
    protected abstract void method_5749(class_2487 nbt);

    /** writeCustomDataToNbt */
    protected abstract void method_5652(class_2487 nbt);

    /** writeNbt: position, rotation, motion, uuid, flags, then the entity's own data. */
    public class_2487 method_5647(class_2487 nbt) {
        nbt.method_10549("PosX", pos.field_1352);
        nbt.method_10549("PosY", pos.field_1351);
        nbt.method_10549("PosZ", pos.field_1350);
        nbt.method_10549("MotionX", velocity.field_1352);
        nbt.method_10549("MotionY", velocity.field_1351);
        nbt.method_10549("MotionZ", velocity.field_1350);
        nbt.method_10548("Yaw", yaw);
        nbt.method_10548("Pitch", pitch);
        nbt.method_25927("UUID", uuid);
        nbt.method_10556("Invulnerable", invulnerable);
        nbt.method_10556("Silent", method_5701());
        nbt.method_10556("NoGravity", method_5740());
        nbt.method_10569("Fire", fireTicks);
        nbt.method_10569("Age", field_6012);
        method_5652(nbt);
        return nbt;
    }

    /** readNbt: the reverse of {@link #method_5647}. */
    public void method_5651(class_2487 nbt) {
        method_5814(nbt.method_10574("PosX"), nbt.method_10574("PosY"), nbt.method_10574("PosZ"));
        velocity = new class_243(nbt.method_10574("MotionX"), nbt.method_10574("MotionY"), nbt.method_10574("MotionZ"));
        method_36456(nbt.method_10583("Yaw"));
        method_36457(nbt.method_10583("Pitch"));
        if (nbt.method_25928("UUID")) uuid = nbt.method_25926("UUID");
        invulnerable = nbt.method_10577("Invulnerable");
        method_5803(nbt.method_10577("Silent"));
        method_5875(nbt.method_10577("NoGravity"));
        fireTicks = nbt.method_10550("Fire");
        field_6012 = nbt.method_10550("Age");
        method_5749(nbt);
    }

    // ---- identity ----

    /** getType */
    public class_1299<?> method_5864() { return type; }
    /** getId */
    public int method_5628() { return id; }
    /** setId */
    public void method_5838(int id) { this.id = id; }
    /** getUuid */
    public UUID method_5667() { return uuid; }
    /** getUuidAsString */
    public String method_5845() { return uuid.toString(); }
    /** setUuid */
    public void method_5826(UUID uuid) { this.uuid = uuid; }
    /** getWorld */
    public class_1937 method_37908() { return world; }
    /** setWorld */
    public void method_51502(class_1937 world) { this.world = world; }
    /** getServer */
    public net.minecraft.server.MinecraftServer method_5682() { return world == null ? null : world.method_8503(); }
    /** getRegistryManager */
    public class_5455 method_56673() { return world.method_30349(); }
    /** getDamageSources */
    public class_8109 method_48923() { return world.method_48963(); }
    /** getRandom */
    public class_5819 method_59922() { return field_5974; }
    /** shouldSave */
    public boolean method_31746() { return !removed; }

    // ---- names ----

    /** getDefaultName */
    protected class_2561 method_23315() { return class_2561.method_43471(type.method_5882()); }
    /** getName: the custom name, else the default name. */
    public class_2561 method_5477() {
        class_2561 custom = method_5797();
        return custom != null ? custom : method_23315();
    }
    /** getDisplayName */
    public class_2561 method_5476() { return method_5477(); }
    /** getNameForScoreboard */
    public String method_5820() { return uuid.toString(); }
    /** getCustomName */
    public class_2561 method_5797() { return field_6011.method_12789(CUSTOM_NAME).orElse(null); }
    /** hasCustomName */
    public boolean method_16914() { return field_6011.method_12789(CUSTOM_NAME).isPresent(); }
    /** setCustomName */
    public void method_5665(class_2561 name) { field_6011.method_12778(CUSTOM_NAME, Optional.ofNullable(name)); }

    // ---- position and rotation ----

    /** getPos */
    public final class_243 method_19538() { return pos; }
    /** getX */
    public final double method_23317() { return pos.field_1352; }
    /** getY */
    public final double method_23318() { return pos.field_1351; }
    /** getZ */
    public final double method_23321() { return pos.field_1350; }
    /** getBodyY */
    public double method_23323(double heightScale) { return pos.field_1351 + method_17682() * heightScale; }
    /** getEyeY */
    public final double method_23320() { return pos.field_1351 + standingEyeHeight; }
    /** getEyePos */
    public final class_243 method_33571() { return new class_243(pos.field_1352, method_23320(), pos.field_1350); }
    /** getBlockX */
    public int method_31477() { return (int) Math.floor(pos.field_1352); }
    /** getBlockY */
    public int method_31478() { return (int) Math.floor(pos.field_1351); }
    /** getBlockZ */
    public int method_31479() { return (int) Math.floor(pos.field_1350); }
    /** getBlockPos */
    public class_2338 method_24515() { return new class_2338(method_31477(), method_31478(), method_31479()); }
    /** getBoundingBox */
    public final class_238 method_5829() { return boundingBox; }
    /** setBoundingBox */
    public final void method_5857(class_238 box) { this.boundingBox = box; }

    /** setPosition: moves the entity and its box. */
    public void method_5814(double x, double y, double z) {
        this.pos = new class_243(x, y, z);
        this.boundingBox = dimensions.method_30757(pos);
    }

    /** setPosition */
    public final void method_33574(class_243 pos) { method_5814(pos.field_1352, pos.field_1351, pos.field_1350); }

    /** refreshPositionAndAngles: sets position and rotation, and the previous ones too. */
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        field_6014 = x;
        field_6036 = y;
        field_5969 = z;
        method_36456(yaw);
        method_36457(pitch);
        field_5982 = this.yaw;
        field_6004 = this.pitch;
    }

    /** refreshPositionAfterTeleport */
    public void method_24203(double x, double y, double z) { method_5808(x, y, z, yaw, pitch); }

    /** getLerpedPos */
    public final class_243 method_30950(float delta) {
        return new class_243(field_6014 + (pos.field_1352 - field_6014) * delta,
                field_6036 + (pos.field_1351 - field_6036) * delta,
                field_5969 + (pos.field_1350 - field_5969) * delta);
    }

    /** getCameraPosVec */
    public final class_243 method_5836(float tickDelta) {
        class_243 at = method_30950(tickDelta);
        return new class_243(at.field_1352, at.field_1351 + standingEyeHeight, at.field_1350);
    }

    /** getYaw */
    public float method_36454() { return yaw; }
    /** getPitch */
    public float method_36455() { return pitch; }
    /** setYaw */
    public void method_36456(float yaw) { if (Float.isFinite(yaw)) this.yaw = yaw; }
    /** setPitch */
    public void method_36457(float pitch) { if (Float.isFinite(pitch)) this.pitch = pitch; }
    /** getYaw (lerped) */
    public float method_5705(float tickDelta) { return tickDelta == 1.0F ? yaw : field_5982 + (yaw - field_5982) * tickDelta; }
    /** getPitch (lerped) */
    public float method_5695(float tickDelta) { return tickDelta == 1.0F ? pitch : field_6004 + (pitch - field_6004) * tickDelta; }
    /** getHeadYaw: plain entities have no head. */
    public float method_5791() { return 0.0F; }
    /** setHeadYaw: plain entities have no head. */
    public void method_5847(float headYaw) { }
    /** setBodyYaw: plain entities have no body. */
    public void method_5636(float bodyYaw) { }

    /** getRotationVector */
    public final class_243 method_5720() { return method_5631(pitch, yaw); }
    /** getRotationVec */
    public class_243 method_5828(float tickDelta) { return method_5631(method_5695(tickDelta), method_5705(tickDelta)); }

    /** getRotationVector(pitch, yaw) */
    protected final class_243 method_5631(float pitch, float yaw) {
        float p = pitch * ((float) Math.PI / 180F);
        float y = -yaw * ((float) Math.PI / 180F);
        float cy = (float) Math.cos(y), sy = (float) Math.sin(y);
        float cp = (float) Math.cos(p), sp = (float) Math.sin(p);
        return new class_243(sy * cp, -sp, cy * cp);
    }

    /** getHorizontalFacing */
    public class_2350 method_5735() { return class_2350.method_10150(yaw); }

    /** squaredDistanceTo */
    public double method_5858(class_1297 other) { return method_5707(other.method_19538()); }
    /** squaredDistanceTo */
    public double method_5707(class_243 to) {
        double dx = pos.field_1352 - to.field_1352, dy = pos.field_1351 - to.field_1351, dz = pos.field_1350 - to.field_1350;
        return dx * dx + dy * dy + dz * dz;
    }
    /** distanceTo */
    public float method_5739(class_1297 other) { return (float) Math.sqrt(method_5858(other)); }

    // ---- velocity ----

    /** getVelocity */
    public class_243 method_18798() { return velocity; }
    /** setVelocity */
    public void method_18799(class_243 velocity) { this.velocity = velocity; }
    /** setVelocity */
    public void method_18800(double x, double y, double z) { this.velocity = new class_243(x, y, z); }
    /** addVelocity */
    public void method_5762(double x, double y, double z) {
        this.velocity = new class_243(velocity.field_1352 + x, velocity.field_1351 + y, velocity.field_1350 + z);
    }
    /** isOnGround */
    public boolean method_24828() { return onGround; }
    /** setOnGround */
    public void method_24830(boolean onGround) { this.onGround = onGround; }
    /** onLanding */
    public void method_38785() { }
    /** pushAwayFrom: no physics here, so nothing is pushed. */
    public void method_5697(class_1297 entity) { }

    // ---- dimensions ----

    /** getDimensions */
    public class_4048 method_18377(class_4050 pose) { return type != null ? type.method_18386() : dimensions; }
    /** getPose */
    public class_4050 method_18376() { return class_4050.field_18076; }
    /** calculateDimensions: recomputes size, eye height and box from the current pose. */
    public void method_18382() {
        this.dimensions = method_18377(method_18376());
        this.standingEyeHeight = dimensions.comp_2187();
        this.boundingBox = dimensions.method_30757(pos);
    }
    /** getWidth */
    public final float method_17681() { return dimensions.comp_2185(); }
    /** getHeight */
    public final float method_17682() { return dimensions.comp_2186(); }
    /** getEyeHeight */
    public final float method_18381(class_4050 pose) { return method_18377(pose).comp_2187(); }
    /** getStandingEyeHeight */
    public final float method_5751() { return standingEyeHeight; }
    /** getAttachments */
    public class_9066 method_56072() { return new class_9066(method_17681(), method_17682(), standingEyeHeight); }

    // ---- ticking and removal ----

    /** tick */
    public void method_5773() { method_5670(); }

    /** baseTick: ages the entity, remembers the last position and burns down fire. */
    public void method_5670() {
        field_6014 = pos.field_1352;
        field_6036 = pos.field_1351;
        field_5969 = pos.field_1350;
        field_5982 = yaw;
        field_6004 = pitch;
        field_6012++;
        if (fireTicks > 0) fireTicks--;
        method_5729(0, fireTicks > 0);
    }

    /** isRemoved */
    public final boolean method_31481() { return removed; }
    /** isAlive */
    public boolean method_5805() { return !removed; }
    /** discard: removes the entity from its world. */
    public void method_31472() { removeFromWorld(); }

    /** Marks the entity removed, drops its riders and takes it out of its world's entity list. */
    void removeFromWorld() {
        if (removed) return;
        removed = true;
        method_5772();
        method_5848();
        if (world != null) world.onEntityRemoved(this);
    }

    /** checkDespawn */
    public void method_5982() { }

    // ---- flags ----

    /** getFlag */
    protected boolean method_5795(int index) { return (field_6011.method_12789(field_5990) & (1 << index)) != 0; }
    /** setFlag */
    protected void method_5729(int index, boolean value) {
        byte b = field_6011.method_12789(field_5990);
        field_6011.method_12778(field_5990, (byte) (value ? b | (1 << index) : b & ~(1 << index)));
    }
    /** isInvisible */
    public boolean method_5767() { return method_5795(5); }
    /** setInvisible */
    public void method_5648(boolean invisible) { method_5729(5, invisible); }
    /** isInvisibleTo */
    public boolean method_5756(class_1657 player) { return !player.method_7325() && method_5767(); }
    /** isSneaking */
    public boolean method_5715() { return method_5795(1); }
    /** setSneaking */
    public void method_5660(boolean sneaking) { method_5729(1, sneaking); }
    /** isSilent */
    public boolean method_5701() { return field_6011.method_12789(SILENT); }
    /** setSilent */
    public void method_5803(boolean silent) { field_6011.method_12778(SILENT, silent); }
    /** hasNoGravity */
    public boolean method_5740() { return field_6011.method_12789(NO_GRAVITY); }
    /** setNoGravity */
    public void method_5875(boolean noGravity) { field_6011.method_12778(NO_GRAVITY, noGravity); }
    /** getFrozenTicks */
    public int method_32312() { return field_6011.method_12789(FROZEN_TICKS); }
    /** setFrozenTicks */
    public void method_32317(int ticks) { field_6011.method_12778(FROZEN_TICKS, ticks); }
    /** shouldEscapePowderSnow: once fully frozen (140 ticks). */
    public boolean method_40071() { return method_32312() >= 140; }
    /** isInvulnerable */
    public boolean method_5655() { return invulnerable; }
    /** setInvulnerable */
    public void method_5684(boolean invulnerable) { this.invulnerable = invulnerable; }
    /** isFireImmune */
    public boolean method_5753() { return type != null && type.method_19946(); }
    /** setOnFireFor */
    public void method_5639(float seconds) { fireTicks = Math.max(fireTicks, (int) (seconds * 20)); method_5729(0, true); }
    /** isOnFire */
    public boolean method_5809() { return !method_5753() && fireTicks > 0; }
    /** extinguish */
    public void method_5646() { fireTicks = 0; method_5729(0, false); }
    /** isTouchingWater: no fluids are simulated. */
    public boolean method_5799() { return false; }
    /** isSubmergedInWater: no fluids are simulated. */
    public boolean method_5869() { return false; }
    /** isPushedByFluids */
    public boolean method_5675() { return true; }
    /** isSpectator */
    public boolean method_7325() { return false; }
    /** isPushable */
    public boolean method_5810() { return false; }
    /** isCollidable */
    public boolean method_30948() { return false; }
    /** canHit */
    public boolean method_5863() { return false; }
    /** isAttackable */
    public boolean method_5732() { return true; }
    /** isTeammate: there are no scoreboard teams here. */
    public boolean method_5722(class_1297 other) { return false; }
    /** canBeSpectated */
    public boolean method_5680(class_3222 spectator) { return true; }

    // ---- damage ----

    /** isInvulnerableTo: removed, or invulnerable to anything but a creative player's hit. */
    public boolean method_5679(class_1282 source) {
        if (removed) return true;
        if (!invulnerable) return false;
        return !(source.method_5529() instanceof class_1657 player && player.method_31549().field_7477);
    }

    /** damage: plain entities take no damage. */
    public boolean method_5643(class_1282 source, float amount) { return false; }

    /** handleStatus: plain entities ignore statuses. */
    public void method_5711(byte status) { }

    // ---- riding ----

    /** interact: plain entities do nothing when used. */
    public class_1269 method_5688(class_1657 player, class_1268 hand) { return class_1269.field_5811; }

    /** startRiding */
    public boolean method_5873(class_1297 entity, boolean force) {
        if (entity == vehicle || entity == this) return false;
        if (vehicle != null) method_5848();
        this.vehicle = entity;
        entity.method_5627(this);
        return true;
    }
    /** startRiding */
    public boolean method_5804(class_1297 entity) { return method_5873(entity, false); }
    /** addPassenger */
    protected void method_5627(class_1297 passenger) { passengers.add(passenger); }
    /** removePassenger */
    protected void method_5793(class_1297 passenger) {
        passengers.remove(passenger);
        if (passenger.vehicle == this) passenger.vehicle = null;
    }
    /** stopRiding */
    public void method_5848() {
        class_1297 v = vehicle;
        if (v != null) {
            vehicle = null;
            v.method_5793(this);
            class_243 at = v.method_24829(this instanceof class_1309 l ? l : null);
            if (at != null) method_5814(at.field_1352, at.field_1351, at.field_1350);
        }
    }
    /** removeAllPassengers */
    public void method_5772() {
        for (class_1297 p : new ArrayList<>(passengers)) p.method_5848();
    }
    /** updatePassengerForDismount */
    public class_243 method_24829(class_1309 passenger) { return method_19538(); }
    /** getVehicle */
    public class_1297 method_5854() { return vehicle; }
    /** hasVehicle */
    public boolean method_5765() { return vehicle != null; }
    /** hasPassengers */
    public boolean method_5782() { return !passengers.isEmpty(); }
    /** hasPassenger */
    public boolean method_5626(class_1297 passenger) { return passengers.contains(passenger); }
    /** getPassengerList */
    public List<class_1297> method_5685() { return List.copyOf(passengers); }

    // ---- tags, sounds, items, commands ----

    /** getCommandTags */
    public Set<String> method_5752() { return commandTags; }
    /** addCommandTag */
    public boolean method_5780(String tag) { return commandTags.size() < 1024 && commandTags.add(tag); }
    /** removeCommandTag */
    public boolean method_5738(String tag) { return commandTags.remove(tag); }

    /** getSoundCategory */
    public class_3419 method_5634() { return class_3419.field_15254; }
    /** playSound: at the entity, unless it is silent. */
    public void method_5783(class_3414 sound, float volume, float pitch) {
        if (!method_5701() && world != null)
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, sound, method_5634(), volume, pitch);
    }

    /** dropStack: spawns the stack as an item entity at the entity (server side only). */
    public class_1542 method_5775(class_1799 stack) { return method_5699(stack, 0.0F); }
    /** dropStack with a height offset */
    public class_1542 method_5699(class_1799 stack, float yOffset) {
        if (stack.method_7960() || world == null || world.field_9236) return null;
        class_1542 item = new class_1542(world, pos.field_1352, pos.field_1351 + yOffset, pos.field_1350, stack);
        world.method_8649(item);
        return item;
    }

    /** raycast: along the look direction, against the blocks of the world. */
    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        class_243 from = method_5836(tickDelta);
        class_243 dir = method_5828(tickDelta);
        class_243 to = from.method_1031(dir.field_1352 * maxDistance, dir.field_1351 * maxDistance, dir.field_1350 * maxDistance);
        return world.method_17742(new class_3959(from, to, class_3959.class_3960.field_17559,
                includeFluids ? class_3959.class_242.field_1347 : class_3959.class_242.field_1348, this));
    }

    /** getPermissionLevel */
    public int method_5691() { return 0; }
    /** hasPermissionLevel */
    public boolean method_5687(int level) { return method_5691() >= level; }

    /** getCommandSource: a source at this entity, with its permission level. */
    public class_2168 method_5671() {
        class_3218 level = world instanceof class_3218 s ? s : null;
        return new class_2168(this, pos, new class_241(pitch, yaw), level, method_5691(),
                method_5477().getString(), method_5476(), method_5682(), this);
    }

    /** sendMessage: plain entities do not read chat. */
    @Override
    public void method_43496(class_2561 message) { }
    @Override
    public boolean method_9200() { return false; }
    @Override
    public boolean method_9202() { return false; }
    @Override
    public boolean method_9201() { return false; }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + id + " at " + pos + (removed ? ", removed" : "") + "]";
    }

    /** Entity$RemovalReason */
    public enum class_5529 {
        /** KILLED */
        field_26998,
        /** DISCARDED */
        field_26999,
        /** UNLOADED_TO_CHUNK */
        field_27000,
        /** UNLOADED_WITH_PLAYER */
        field_27001,
        /** CHANGED_DIMENSION */
        field_27002;
    }
}
