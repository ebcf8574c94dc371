// Stand-in for Fabric API's networking internals: receiver bookkeeping behind ServerPlayNetworking/ClientPlayNetworking.
package net.fabricmc.fabric.impl.networking;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Manages the receivers that StandInNetwork keeps. Global server and client receivers need their
 * payload type registered for that direction, and per-connection client receivers also need an
 * open connection. clientReceives and serverReceives tell whether the other side would handle an
 * id.
 */
public final class StandInNetworkAccess {
    private StandInNetworkAccess() {
    }

    public static synchronized boolean registerServerGlobal(class_2960 id, ServerPlayNetworking.PlayPayloadHandler<?> handler) {
        Objects.requireNonNull(handler, "Channel handler cannot be null");
        StandInNetwork.requireRegistered(PayloadTypeRegistryImpl.PLAY_C2S, id, "serverbound");
        return StandInNetwork.SERVER_GLOBAL.putIfAbsent(id, handler) == null;
    }

    public static synchronized ServerPlayNetworking.PlayPayloadHandler<?> unregisterServerGlobal(class_2960 id) {
        return StandInNetwork.SERVER_GLOBAL.remove(id);
    }

    public static synchronized Set<class_2960> serverGlobalIds() {
        return new LinkedHashSet<>(StandInNetwork.SERVER_GLOBAL.keySet());
    }

    public static synchronized boolean registerClientGlobal(class_2960 id, ClientPlayNetworking.PlayPayloadHandler<?> handler) {
        Objects.requireNonNull(handler, "Channel handler cannot be null");
        StandInNetwork.requireRegistered(PayloadTypeRegistryImpl.PLAY_S2C, id, "clientbound");
        return StandInNetwork.CLIENT_GLOBAL.putIfAbsent(id, handler) == null;
    }

    public static synchronized ClientPlayNetworking.PlayPayloadHandler<?> unregisterClientGlobal(class_2960 id) {
        return StandInNetwork.CLIENT_GLOBAL.remove(id);
    }

    public static synchronized Set<class_2960> clientGlobalIds() {
        return new LinkedHashSet<>(StandInNetwork.CLIENT_GLOBAL.keySet());
    }

    /**
     * A null handler is not rejected here, unlike the two global registrations above; Fabric
     * throws for a null handler on this path too.
     */
    public static synchronized boolean registerClientConnection(class_2960 id, ClientPlayNetworking.PlayPayloadHandler<?> handler) {
        if (!StandInNetwork.connected()) {
            throw new IllegalStateException("Cannot register receiver while not in game!");
        }
        StandInNetwork.requireRegistered(PayloadTypeRegistryImpl.PLAY_S2C, id, "clientbound");
        return StandInNetwork.CLIENT_CONNECTION.putIfAbsent(id, handler) == null;
    }

    public static synchronized ClientPlayNetworking.PlayPayloadHandler<?> unregisterClientConnection(class_2960 id) {
        return StandInNetwork.CLIENT_CONNECTION.remove(id);
    }

    public static synchronized boolean clientReceives(class_3222 player, class_2960 id) {
        return player != null && player == StandInNetwork.serverPlayer() && StandInNetwork.clientCanReceive(id);
    }

    public static synchronized boolean serverReceives(class_2960 id) {
        return StandInNetwork.connected() && StandInNetwork.serverCanReceive(id);
    }
}
