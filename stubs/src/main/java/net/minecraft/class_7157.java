// Stand-in for Minecraft's class_7157 (CommandRegistryAccess): the registry lookups that command arguments read.
package net.minecraft;

import java.util.Optional;

public interface class_7157 extends class_7225.class_7874 {
    /** of: command registry access over a registry lookup (the feature set of the real method is left out) */
    static class_7157 method_46722(class_7225.class_7874 lookup) {
        return new class_7157() {
            @Override
            public <T> Optional<class_7225.class_7226<T>> method_46759(class_5321<? extends class_2378<? extends T>> key) {
                return lookup.method_46759(key);
            }
        };
    }
}
