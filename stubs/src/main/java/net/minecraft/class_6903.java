// Stand-in for Minecraft's class_6903 (RegistryOps): dynamic ops that can also look up registries while decoding.
package net.minecraft;

import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.ForwardingDynamicOps;
import java.util.Optional;

public class class_6903<T> extends ForwardingDynamicOps<T> {
    private final class_7225.class_7874 registries;

    private class_6903(DynamicOps<T> delegate, class_7225.class_7874 registries) {
        super(delegate);
        this.registries = registries;
    }

    /** of */
    public static <T> class_6903<T> method_46632(DynamicOps<T> delegate, class_7225.class_7874 registries) {
        return new class_6903<>(delegate instanceof class_6903<T> ops ? ops.delegate : delegate, registries);
    }

    /** getEntryLookup */
    public <E> Optional<class_7871<E>> method_46634(class_5321<? extends class_2378<? extends E>> registryRef) {
        return registries.<E>method_46759(registryRef).map(wrapper -> wrapper);
    }

    /** The registry lookup (stand-in accessor for codecs that resolve entries). */
    public class_7225.class_7874 standInRegistries() { return registries; }
}
