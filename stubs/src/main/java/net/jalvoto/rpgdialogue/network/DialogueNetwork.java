// Stand-in for RPG Dialogue's network: hands payloads from the server to the client's handlers in the same JVM.
package net.jalvoto.rpgdialogue.network;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.class_3222;
import net.jalvoto.rpgdialogue.util.Listeners;

/**
 * Server to client, as single-player does: {@link #sendTo} first tells the {@link #SENT} listeners
 * (the example host prints payloads crossing there), then calls every client handler registered for
 * the payload's class, at once and in order. A payload class with no client handler is dropped.
 */
public final class DialogueNetwork {
    private DialogueNetwork() {}

    /** Every payload sent, with the player it was sent to. */
    public static final Listeners<BiConsumer<class_3222, DialoguePayload>> SENT = new Listeners<>();

    private static final Map<Class<?>, List<Consumer<DialoguePayload>>> CLIENT = new ConcurrentHashMap<>();

    public static void sendTo(class_3222 player, DialoguePayload payload) {
        SENT.fire(listener -> listener.accept(player, payload));
        List<Consumer<DialoguePayload>> handlers = CLIENT.get(payload.getClass());
        if (handlers == null) return;
        for (Consumer<DialoguePayload> handler : List.copyOf(handlers)) handler.accept(payload);
    }

    /** Client side: receive payloads of this class. */
    @SuppressWarnings("unchecked")
    public static <P extends DialoguePayload> void registerClient(Class<P> type, Consumer<P> handler) {
        CLIENT.computeIfAbsent(type, t -> new ArrayList<>()).add(payload -> handler.accept((P) payload));
    }
}
