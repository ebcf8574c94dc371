// Stand-in for Minecraft's class_7225 (RegistryWrapper): read-only views of registries, and a lookup of them by key.
package net.minecraft;

import java.util.Optional;
import java.util.stream.Stream;

public interface class_7225<T> extends class_7871<T> {
    /** streamEntries */
    Stream<class_6880.class_6883<T>> method_42017();

    /** RegistryWrapper$Impl */
    interface class_7226<T> extends class_7225<T> {
    }

    /** RegistryWrapper$WrapperLookup */
    interface class_7874 {
        /** getOptionalWrapper */
        <T> Optional<class_7225.class_7226<T>> method_46759(class_5321<? extends class_2378<? extends T>> registryKey);

        /** getWrapperOrThrow */
        default <T> class_7225.class_7226<T> method_46762(class_5321<? extends class_2378<? extends T>> registryKey) {
            return this.<T>method_46759(registryKey).orElseThrow(() -> new IllegalStateException("Registry " + registryKey.method_29177() + " not found"));
        }
    }
}
