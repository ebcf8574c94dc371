// Stand-in for Fabric API's EventFactory: creates array-backed events from an invoker factory.
package net.fabricmc.fabric.api.event;

import net.minecraft.class_2960;

import java.util.function.Function;

public final class EventFactory {
    private EventFactory() {
    }

    public static <T> Event<T> createArrayBacked(Class<? super T> type, Function<T[], T> invokerFactory) {
        return new Event.ArrayBacked<>(type, invokerFactory);
    }

    /** As above; {@code emptyInvoker} is what runs when there are no listeners. */
    public static <T> Event<T> createArrayBacked(Class<T> type, T emptyInvoker, Function<T[], T> invokerFactory) {
        return createArrayBacked(type, listeners -> listeners.length == 0 ? emptyInvoker
                : listeners.length == 1 ? listeners[0] : invokerFactory.apply(listeners));
    }

    /** An event whose listed phases run in the given order (DEFAULT_PHASE must be among them to place it). */
    public static <T> Event<T> createWithPhases(Class<? super T> type, Function<T[], T> invokerFactory, class_2960... defaultPhases) {
        return new Event.ArrayBacked<>(type, invokerFactory, defaultPhases);
    }
}
