// Stand-in for Fabric API's KeyBindingHelper: keeps the mod's key bindings (the host may list or press them).
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class KeyBindingHelper {
    private static final List<class_304> REGISTERED = new ArrayList<>();

    private KeyBindingHelper() {
    }

    /** Registers a key binding; the same translation key twice is refused, as Fabric does. */
    public static class_304 registerKeyBinding(class_304 keyBinding) {
        for (class_304 existing : REGISTERED) {
            if (existing == keyBinding || existing.method_1431().equals(keyBinding.method_1431())) {
                throw new IllegalArgumentException("Attempted to register a key binding twice: " + keyBinding.method_1431());
            }
        }
        REGISTERED.add(keyBinding);
        return keyBinding;
    }

    /** The key bindings registered so far (a stand-in helper for the host). */
    public static List<class_304> registered() {
        return Collections.unmodifiableList(REGISTERED);
    }
}
