// Stand-in for Fabric API's AttachmentRegistry: creates and registers attachment types by id.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import net.fabricmc.fabric.impl.attachment.AttachmentRegistryImpl;
import net.minecraft.class_2960;

import java.util.function.Consumer;
import java.util.function.Supplier;

public final class AttachmentRegistry {
    private AttachmentRegistry() {
    }

    public static <A> AttachmentType<A> create(class_2960 id) {
        return AttachmentRegistry.<A>builder().buildAndRegister(id);
    }

    public static <A> AttachmentType<A> create(class_2960 id, Consumer<AttachmentType.Builder<A>> consumer) {
        AttachmentType.Builder<A> builder = builder();
        consumer.accept(builder);
        return builder.buildAndRegister(id);
    }

    public static <A> AttachmentType<A> createDefaulted(class_2960 id, Supplier<A> initializer) {
        return AttachmentRegistry.<A>builder().initializer(initializer).buildAndRegister(id);
    }

    public static <A> AttachmentType<A> createPersistent(class_2960 id, Codec<A> codec) {
        return AttachmentRegistry.<A>builder().persistent(codec).buildAndRegister(id);
    }

    public static <A> AttachmentType.Builder<A> builder() {
        return new AttachmentRegistryImpl.BuilderImpl<>();
    }
}
