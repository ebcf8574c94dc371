// Stand-in for Fabric API's AttachmentType: the id and settings (persistence, copy on death, initializer, sync) of one kind of attached data.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import net.minecraft.class_2960;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import java.util.function.Supplier;

public interface AttachmentType<A> {
    class_2960 identifier();

    Codec<A> persistenceCodec();

    default boolean isPersistent() {
        return persistenceCodec() != null;
    }

    Supplier<A> initializer();

    boolean copyOnDeath();

    /** The codec values are synced with, or null when the type is not synced. */
    class_9139<? super class_9129, A> packetCodec();

    AttachmentSyncPredicate syncPredicate();

    interface Builder<A> {
        Builder<A> persistent(Codec<A> codec);

        Builder<A> copyOnDeath();

        Builder<A> initializer(Supplier<A> initializer);

        Builder<A> syncWith(class_9139<? super class_9129, A> packetCodec, AttachmentSyncPredicate syncPredicate);

        AttachmentType<A> buildAndRegister(class_2960 id);
    }
}
