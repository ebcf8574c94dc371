// Stand-in for RPG Dialogue's attachment service: per-player values kept in memory, keyed by UUID.
package net.jalvoto.rpgdialogue.platform.services;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraft.class_3222;

/**
 * Values attached to players. The one implementation here ({@link #INSTANCE}) keeps them in memory
 * keyed by the player's UUID, so they survive respawn and re-join within one run.
 */
public interface IAttachmentHelper {
    IAttachmentHelper INSTANCE = new IAttachmentHelper() {
        @Override
        public <T> Attached<T> attach(String name, Supplier<T> empty) {
            return new Attached<>(name, empty);
        }
    };

    /** A new attachment named {@code name}; players without a value read {@code empty.get()}. */
    <T> Attached<T> attach(String name, Supplier<T> empty);

    /** One attachment: a value per player. */
    final class Attached<T> {
        private final String name;
        private final Supplier<T> empty;
        private final Map<UUID, T> values = new ConcurrentHashMap<>();

        public Attached(String name, Supplier<T> empty) {
            this.name = name;
            this.empty = empty;
        }

        public String name() {
            return name;
        }

        public T get(class_3222 player) {
            T value = values.get(player.method_5667());
            return value != null ? value : empty.get();
        }

        public void set(class_3222 player, T value) {
            if (value == null) values.remove(player.method_5667());
            else values.put(player.method_5667(), value);
        }
    }
}
