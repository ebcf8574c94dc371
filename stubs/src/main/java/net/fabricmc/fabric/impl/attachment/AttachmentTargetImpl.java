// Stand-in for Fabric API's attachment storage: per-target value maps, NBT persistence, copy on respawn and sync to the local client player.
package net.fabricmc.fabric.impl.attachment;

import com.mojang.serialization.DataResult;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.impl.networking.StandInNetwork;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_7225;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Host/stand-in use: {@link #writeNbt}/{@link #readNbt} from an entity's save and load, {@link #transfer} when a player
 * respawns (see also StandInRespawn), {@link #syncAll} after the client joins.
 */
public final class AttachmentTargetImpl {
    /** Target -> (type -> value). Weak keys, so a discarded entity's values go with it. */
    private static final Map<Object, Map<AttachmentType<?>, Object>> VALUES = Collections.synchronizedMap(new WeakHashMap<>());

    private AttachmentTargetImpl() {
    }

    private static Map<AttachmentType<?>, Object> values(Object target, boolean create) {
        synchronized (VALUES) {
            Map<AttachmentType<?>, Object> map = VALUES.get(target);
            if (map == null && create) {
                map = new LinkedHashMap<>();
                VALUES.put(target, map);
            }
            return map;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(AttachmentTarget target, AttachmentType<T> type) {
        Map<AttachmentType<?>, Object> map = values(target, false);
        return map == null ? null : (T) map.get(type);
    }

    @SuppressWarnings("unchecked")
    public static <T> T set(AttachmentTarget target, AttachmentType<T> type, T value) {
        Map<AttachmentType<?>, Object> map = values(target, value != null);
        T previous;
        if (value == null) {
            previous = map == null ? null : (T) map.remove(type);
        } else {
            previous = (T) map.put(type, value);
        }
        if (type.packetCodec() != null) {
            sync(target, type, value);
        }
        return previous;
    }

    /** The values attached to {@code target}, by type (a snapshot). */
    public static Map<AttachmentType<?>, Object> all(AttachmentTarget target) {
        Map<AttachmentType<?>, Object> map = values(target, false);
        return map == null ? Map.of() : new LinkedHashMap<>(map);
    }

    /**
     * Copies attachments from a player's old entity to the new one on respawn: every one when {@code isDeath} is false
     * (returning from the End), only copyOnDeath ones after a death.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void transfer(AttachmentTarget original, AttachmentTarget target, boolean isDeath) {
        for (Map.Entry<AttachmentType<?>, Object> entry : all(original).entrySet()) {
            AttachmentType type = entry.getKey();
            if (!isDeath || type.copyOnDeath()) {
                target.setAttached(type, entry.getValue());
            }
        }
    }

    /** Writes persistent attachments into {@code nbt} under "fabric:attachments" (nothing when there are none). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void writeNbt(AttachmentTarget target, class_2487 nbt, class_7225.class_7874 registries) {
        class_2487 compound = new class_2487();
        boolean any = false;
        for (Map.Entry<AttachmentType<?>, Object> entry : all(target).entrySet()) {
            AttachmentType type = entry.getKey();
            if (type.persistenceCodec() == null) {
                continue;
            }
            DataResult<class_2520> encoded = type.persistenceCodec().encodeStart(class_2509.field_11560, entry.getValue());
            encoded.ifError(error -> System.err.println("[attachments] could not save " + type.identifier() + ": " + error.message()));
            if (encoded.result().isPresent()) {
                compound.method_10566(type.identifier().toString(), encoded.result().get());
                any = true;
            }
        }
        if (any) {
            nbt.method_10566(AttachmentTarget.NBT_ATTACHMENT_KEY, compound);
        }
    }

    /** Reads persistent attachments back from {@code nbt}; unknown ids and undecodable values are skipped. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void readNbt(AttachmentTarget target, class_2487 nbt, class_7225.class_7874 registries) {
        if (!nbt.method_10545(AttachmentTarget.NBT_ATTACHMENT_KEY)) {
            return;
        }
        class_2487 compound = nbt.method_10562(AttachmentTarget.NBT_ATTACHMENT_KEY);
        for (String key : compound.method_10541()) {
            AttachmentType type = AttachmentRegistryImpl.get(class_2960.method_60654(key));
            if (type == null || type.persistenceCodec() == null) {
                System.err.println("[attachments] unknown persistent attachment " + key);
                continue;
            }
            DataResult<?> decoded = type.persistenceCodec().parse(class_2509.field_11560, compound.method_10580(key));
            decoded.ifError(error -> System.err.println("[attachments] could not load " + key + ": " + error.message()));
            decoded.result().ifPresent(value -> target.setAttached(type, value));
        }
    }

    /**
     * Sync: in this one-JVM setup the only client is the local one, so a synced value set on the connected server
     * player (when the predicate lets that player see it) is copied, through its packet codec, onto the client's player.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> void sync(AttachmentTarget target, AttachmentType<T> type, T value) {
        class_3222 player = StandInNetwork.serverPlayer();
        class_310 client = StandInNetwork.client();
        if (player == null || client == null || target != player || client.field_1724 == null) {
            return;
        }
        AttachmentTarget clientPlayer = client.field_1724;
        if (clientPlayer == target) {
            return;
        }
        if (!type.syncPredicate().test(target, player)) {
            return;
        }
        T copy = null;
        if (value != null) {
            class_9139 codec = type.packetCodec();
            class_9129 buf = new class_9129(Unpooled.buffer(), player.method_56673());
            codec.encode(buf, value);
            copy = (T) codec.decode(buf);
        }
        synchronized (StandInNetwork.class) {
            StandInNetwork.CROSSINGS.add(new StandInNetwork.Crossing("S2C", class_2960.method_60655("fabric", "attachment_sync_v1"),
                    type.identifier() + "=" + copy));
        }
        Map<AttachmentType<?>, Object> map = values(clientPlayer, copy != null);
        if (copy == null) {
            if (map != null) {
                map.remove(type);
            }
        } else {
            map.put(type, copy);
        }
    }

    /** Sends every synced attachment of the connected server player to the client player (call after join). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void syncAll() {
        AttachmentTarget target = StandInNetwork.serverPlayer();
        if (target == null) {
            return;
        }
        for (Map.Entry<AttachmentType<?>, Object> entry : all(target).entrySet()) {
            AttachmentType type = entry.getKey();
            if (type.packetCodec() != null) {
                sync(target, type, entry.getValue());
            }
        }
    }
}
