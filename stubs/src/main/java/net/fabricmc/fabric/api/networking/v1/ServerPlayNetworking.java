// Stand-in for Fabric API's ServerPlayNetworking: server-side payload receivers and sending to a player's client.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.impl.networking.StandInNetwork;
import net.fabricmc.fabric.impl.networking.StandInNetworkAccess;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

import java.util.Set;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {
    }

    /** Registers the server's handler for payloads of {@code type} from any client; false if one was already registered. */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return StandInNetworkAccess.registerServerGlobal(type.comp_2242(), handler);
    }

    public static PlayPayloadHandler<?> unregisterGlobalReceiver(class_2960 id) {
        return StandInNetworkAccess.unregisterServerGlobal(id);
    }

    public static Set<class_2960> getGlobalReceivers() {
        return StandInNetworkAccess.serverGlobalIds();
    }

    /** True when the player's client has a receiver for {@code type}. */
    public static boolean canSend(class_3222 player, class_8710.class_9154<?> type) {
        return canSend(player, type.comp_2242());
    }

    public static boolean canSend(class_3222 player, class_2960 channelName) {
        return StandInNetworkAccess.clientReceives(player, channelName);
    }

    /** Sends to the player's client; a type not registered with PayloadTypeRegistry.playS2C() throws. */
    public static void send(class_3222 player, class_8710 payload) {
        StandInNetwork.sendToClient(player, payload);
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        MinecraftServer server();

        class_3222 player();

        PacketSender responseSender();
    }
}
