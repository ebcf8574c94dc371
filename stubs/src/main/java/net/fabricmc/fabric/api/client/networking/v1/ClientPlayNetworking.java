// Stand-in for Fabric API's ClientPlayNetworking: client-side payload receivers and sending to the server.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.impl.networking.StandInNetwork;
import net.fabricmc.fabric.impl.networking.StandInNetworkAccess;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_8710;

import java.util.Set;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {
    }

    /** Registers the client's handler for payloads of {@code type} on every connection; false if one was already registered. */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return StandInNetworkAccess.registerClientGlobal(type.comp_2242(), handler);
    }

    public static PlayPayloadHandler<?> unregisterGlobalReceiver(class_2960 id) {
        return StandInNetworkAccess.unregisterClientGlobal(id);
    }

    public static Set<class_2960> getGlobalReceivers() {
        return StandInNetworkAccess.clientGlobalIds();
    }

    /** Registers a handler for the current connection only; throws when not in game. */
    public static <T extends class_8710> boolean registerReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return StandInNetworkAccess.registerClientConnection(type.comp_2242(), handler);
    }

    public static PlayPayloadHandler<?> unregisterReceiver(class_2960 id) {
        return StandInNetworkAccess.unregisterClientConnection(id);
    }

    /** True when in game and the server has a receiver for {@code type}. */
    public static boolean canSend(class_8710.class_9154<?> type) {
        return canSend(type.comp_2242());
    }

    public static boolean canSend(class_2960 channelName) {
        return StandInNetworkAccess.serverReceives(channelName);
    }

    /** Sends to the server; a type not registered with PayloadTypeRegistry.playC2S() throws. */
    public static void send(class_8710 payload) {
        StandInNetwork.sendToServer(payload);
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_310 client();

        class_746 player();

        PacketSender responseSender();
    }
}
