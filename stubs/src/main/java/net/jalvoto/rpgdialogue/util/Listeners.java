// Stand-in for RPG Dialogue's event holders: keeps listeners in registration order.
package net.jalvoto.rpgdialogue.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** A list of listeners of one kind; {@link #fire} calls each in the order registered. */
public final class Listeners<T> {
    private final List<T> listeners = new CopyOnWriteArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    /** The registered listeners, in order (read-only view). */
    public List<T> all() {
        return List.copyOf(listeners);
    }

    public void fire(Consumer<T> call) {
        for (T listener : listeners) call.accept(listener);
    }
}
