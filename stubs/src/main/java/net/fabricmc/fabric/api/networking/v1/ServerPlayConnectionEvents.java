// Stand-in for Fabric API's ServerPlayConnectionEvents: server-side join and disconnect events.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;

public final class ServerPlayConnectionEvents {
    private ServerPlayConnectionEvents() {
    }

    public static final Event<Init> INIT = EventFactory.createArrayBacked(Init.class, listeners -> (handler, server) -> {
            for (var listener : listeners) listener.onPlayInit(handler, server);
        });

    public static final Event<Join> JOIN = EventFactory.createArrayBacked(Join.class, listeners -> (handler, sender, server) -> {
            for (var listener : listeners) listener.onPlayReady(handler, sender, server);
        });

    public static final Event<Disconnect> DISCONNECT = EventFactory.createArrayBacked(Disconnect.class, listeners -> (handler, server) -> {
            for (var listener : listeners) listener.onPlayDisconnect(handler, server);
        });

    @FunctionalInterface
    public interface Init {
        void onPlayInit(class_3244 handler, MinecraftServer server);
    }

    @FunctionalInterface
    public interface Join {
        void onPlayReady(class_3244 handler, PacketSender sender, MinecraftServer server);
    }

    @FunctionalInterface
    public interface Disconnect {
        void onPlayDisconnect(class_3244 handler, MinecraftServer server);
    }
}
