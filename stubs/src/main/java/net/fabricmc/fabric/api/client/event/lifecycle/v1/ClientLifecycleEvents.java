// Stand-in for Fabric API's ClientLifecycleEvents: client start/stop events.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.minecraft.class_310;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;

public final class ClientLifecycleEvents {
    private ClientLifecycleEvents() {
    }

    public static final Event<ClientStarted> CLIENT_STARTED = EventFactory.createArrayBacked(ClientStarted.class, listeners -> client -> {
            for (var listener : listeners) listener.onClientStarted(client);
        });

    public static final Event<ClientStopping> CLIENT_STOPPING = EventFactory.createArrayBacked(ClientStopping.class, listeners -> client -> {
            for (var listener : listeners) listener.onClientStopping(client);
        });

    @FunctionalInterface
    public interface ClientStarted {
        void onClientStarted(class_310 client);
    }

    @FunctionalInterface
    public interface ClientStopping {
        void onClientStopping(class_310 client);
    }
}
