// Stand-in for Fabric API's networking internals: one JVM, one connection (as single-player); payloads are encoded, decoded and queued for the other side.
package net.fabricmc.fabric.impl.networking;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_5455;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the host drives: {@link #connect} when the player joins (before firing the JOIN events), {@link #disconnect}
 * when they leave, {@link #deliverPending} after each tick or input line, and {@link #CROSSINGS} / {@link #drainCrossings}
 * to print the payloads that crossed.
 */
public final class StandInNetwork {
    private StandInNetwork() {
    }

    /** One payload that crossed: "S2C" (to the client) or "C2S" (to the server), its id and its toString. */
    public record Crossing(String direction, class_2960 id, String payload) {
        @Override
        public String toString() {
            return direction + " " + id + " " + payload;
        }
    }

    /** Every payload sent, in order; {@link #drainCrossings} empties it. */
    public static final List<Crossing> CROSSINGS = new ArrayList<>();

    static final Map<class_2960, ServerPlayNetworking.PlayPayloadHandler<?>> SERVER_GLOBAL = new LinkedHashMap<>();
    static final Map<class_2960, ClientPlayNetworking.PlayPayloadHandler<?>> CLIENT_GLOBAL = new LinkedHashMap<>();
    static final Map<class_2960, ClientPlayNetworking.PlayPayloadHandler<?>> CLIENT_CONNECTION = new LinkedHashMap<>();

    private static final Deque<Runnable> TO_CLIENT = new ArrayDeque<>();
    private static final Deque<Runnable> TO_SERVER = new ArrayDeque<>();

    private static class_3222 serverPlayer;
    private static class_310 client;

    /** Opens the single connection between {@code player} on the server and {@code client}. */
    public static void connect(class_3222 player, class_310 client) {
        synchronized (StandInNetwork.class) {
            StandInNetwork.serverPlayer = player;
            StandInNetwork.client = client;
        }
        // The client gets the player's synced attachments as part of joining.
        net.fabricmc.fabric.impl.attachment.AttachmentTargetImpl.syncAll();
    }

    /** Points the connection at a new server player (after a respawn replaced the entity). */
    public static synchronized void replacePlayer(class_3222 player) {
        StandInNetwork.serverPlayer = player;
    }

    /** Closes the connection: queued payloads are dropped and per-connection client receivers forgotten. */
    public static synchronized void disconnect() {
        serverPlayer = null;
        client = null;
        TO_CLIENT.clear();
        TO_SERVER.clear();
        CLIENT_CONNECTION.clear();
    }

    public static synchronized boolean connected() {
        return serverPlayer != null;
    }

    public static synchronized class_3222 serverPlayer() {
        return serverPlayer;
    }

    public static synchronized class_310 client() {
        return client;
    }

    /** The crossings so far, and forgets them. */
    public static synchronized List<Crossing> drainCrossings() {
        List<Crossing> out = new ArrayList<>(CROSSINGS);
        CROSSINGS.clear();
        return out;
    }

    /** Hands queued payloads to their receivers (both ways) until none are left; returns how many were handed over. */
    public static int deliverPending() {
        int count = 0;
        while (count < 10_000) {
            Runnable next;
            synchronized (StandInNetwork.class) {
                next = !TO_CLIENT.isEmpty() ? TO_CLIENT.poll() : TO_SERVER.poll();
            }
            if (next == null) {
                break;
            }
            next.run();
            count++;
        }
        return count;
    }

    static boolean clientCanReceive(class_2960 id) {
        return CLIENT_GLOBAL.containsKey(id) || CLIENT_CONNECTION.containsKey(id);
    }

    static boolean serverCanReceive(class_2960 id) {
        return SERVER_GLOBAL.containsKey(id);
    }

    private static class_5455 registries(class_3222 player) {
        return player == null ? null : player.method_56673();
    }

    /** Encodes with the registered codec into a RegistryByteBuf and decodes it again, as the wire would. */
    @SuppressWarnings("unchecked")
    private static <T extends class_8710> T roundTrip(PayloadTypeRegistryImpl registry, T payload, class_3222 player, String towards) {
        class_2960 id = payload.method_56479().comp_2242();
        class_8710.class_9155<class_9129, ? extends class_8710> type = registry.get(id);
        if (type == null) {
            throw new IllegalArgumentException(String.format(
                    "Payload (%s) may not be sent to the %s as it is not registered using PayloadTypeRegistry.",
                    id, towards));
        }
        class_9139<class_9129, T> codec = (class_9139<class_9129, T>) type.comp_2244();
        class_9129 buf = new class_9129(Unpooled.buffer(), registries(player));
        codec.encode(buf, payload);
        T decoded = codec.decode(buf);
        if (buf.readableBytes() > 0) {
            throw new IllegalStateException("Payload " + id + " left " + buf.readableBytes() + " bytes unread");
        }
        return decoded;
    }

    /** Server to client. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void sendToClient(class_3222 player, class_8710 payload) {
        class_8710 decoded = roundTrip(PayloadTypeRegistryImpl.PLAY_S2C, payload, player, "client");
        class_2960 id = decoded.method_56479().comp_2242();
        synchronized (StandInNetwork.class) {
            CROSSINGS.add(new Crossing("S2C", id, String.valueOf(decoded)));
            if (player != serverPlayer || client == null) {
                return; // that player has no client in this JVM
            }
            class_310 target = client;
            TO_CLIENT.add(() -> {
                ClientPlayNetworking.PlayPayloadHandler handler = CLIENT_CONNECTION.get(id);
                if (handler == null) {
                    handler = CLIENT_GLOBAL.get(id);
                }
                if (handler != null) {
                    handler.receive(decoded, clientContext(target));
                }
            });
        }
    }

    /** Client to server. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void sendToServer(class_8710 payload) {
        class_3222 player;
        synchronized (StandInNetwork.class) {
            player = serverPlayer;
        }
        if (player == null) {
            throw new IllegalStateException("Cannot send packets when not in game!");
        }
        class_8710 decoded = roundTrip(PayloadTypeRegistryImpl.PLAY_C2S, payload, player, "server");
        class_2960 id = decoded.method_56479().comp_2242();
        synchronized (StandInNetwork.class) {
            CROSSINGS.add(new Crossing("C2S", id, String.valueOf(decoded)));
            TO_SERVER.add(() -> {
                ServerPlayNetworking.PlayPayloadHandler handler = SERVER_GLOBAL.get(id);
                if (handler != null) {
                    handler.receive(decoded, serverContext(player));
                }
            });
        }
    }

    public static ServerPlayNetworking.Context serverContext(class_3222 player) {
        PacketSender sender = payload -> sendToClient(player, payload);
        return new ServerPlayNetworking.Context() {
            @Override
            public MinecraftServer server() {
                return player.method_5682();
            }

            @Override
            public class_3222 player() {
                return player;
            }

            @Override
            public PacketSender responseSender() {
                return sender;
            }
        };
    }

    public static ClientPlayNetworking.Context clientContext(class_310 client) {
        PacketSender sender = StandInNetwork::sendToServer;
        return new ClientPlayNetworking.Context() {
            @Override
            public class_310 client() {
                return client;
            }

            @Override
            public class_746 player() {
                return client.field_1724;
            }

            @Override
            public PacketSender responseSender() {
                return sender;
            }
        };
    }

    /** The sender the server side's JOIN event receives. */
    public static PacketSender serverSender(class_3222 player) {
        return payload -> sendToClient(player, payload);
    }

    /** The sender the client side's JOIN event receives. */
    public static PacketSender clientSender() {
        return StandInNetwork::sendToServer;
    }

    static void requireRegistered(PayloadTypeRegistryImpl registry, class_2960 id, String side) {
        if (registry.get(id) == null) {
            throw new IllegalArgumentException(String.format(
                    "Cannot register handler as no payload type has been registered with name \"%s\" for %s %s",
                    id, side, registry.phase()));
        }
    }
}
