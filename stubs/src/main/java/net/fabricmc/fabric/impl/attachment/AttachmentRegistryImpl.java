// Stand-in for Fabric API's attachment registry implementation: the registered types and their builder.
package net.fabricmc.fabric.impl.attachment;

import com.mojang.serialization.Codec;

import net.fabricmc.fabric.api.attachment.v1.AttachmentSyncPredicate;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.class_2960;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;

/**
 * Keeps registered attachment types by id, in registration order, and rejects a second type under
 * an id already used; BuilderImpl collects one type's settings and registers the record it builds
 * under the given id.
 */
public final class AttachmentRegistryImpl {
    private static final Map<class_2960, AttachmentType<?>> TYPES = new LinkedHashMap<>();

    private AttachmentRegistryImpl() {
    }

    public static synchronized void register(class_2960 id, AttachmentType<?> type) {
        if (TYPES.putIfAbsent(id, type) != null) {
            throw new IllegalArgumentException("Attachment type " + id + " is already registered");
        }
    }

    public static synchronized AttachmentType<?> get(class_2960 id) {
        return TYPES.get(id);
    }

    public static synchronized Map<class_2960, AttachmentType<?>> all() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(TYPES));
    }

    record TypeImpl<A>(class_2960 identifier, Supplier<A> initializer, Codec<A> persistenceCodec, boolean copyOnDeath,
            class_9139<? super class_9129, A> packetCodec, AttachmentSyncPredicate syncPredicate) implements AttachmentType<A> {
    }

    public static final class BuilderImpl<A> implements AttachmentType.Builder<A> {
        private Supplier<A> initializer;
        private Codec<A> persistenceCodec;
        private boolean copyOnDeath;
        private class_9139<? super class_9129, A> packetCodec;
        private AttachmentSyncPredicate syncPredicate;

        @Override
        public AttachmentType.Builder<A> persistent(Codec<A> codec) {
            this.persistenceCodec = Objects.requireNonNull(codec, "codec");
            return this;
        }

        @Override
        public AttachmentType.Builder<A> copyOnDeath() {
            this.copyOnDeath = true;
            return this;
        }

        @Override
        public AttachmentType.Builder<A> initializer(Supplier<A> initializer) {
            this.initializer = Objects.requireNonNull(initializer, "initializer");
            return this;
        }

        @Override
        public AttachmentType.Builder<A> syncWith(class_9139<? super class_9129, A> packetCodec, AttachmentSyncPredicate syncPredicate) {
            this.packetCodec = Objects.requireNonNull(packetCodec, "packet codec");
            this.syncPredicate = Objects.requireNonNull(syncPredicate, "sync predicate");
            return this;
        }

        @Override
        public AttachmentType<A> buildAndRegister(class_2960 id) {
            AttachmentType<A> type = new TypeImpl<>(id, initializer, persistenceCodec, copyOnDeath, packetCodec, syncPredicate);
            register(id, type);
            return type;
        }
    }
}
