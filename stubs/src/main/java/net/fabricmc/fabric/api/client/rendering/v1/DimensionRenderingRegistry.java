// Stand-in for Fabric API's DimensionRenderingRegistry: the dimension effects (sky, fog look) registered per dimension-type effects id.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_2960;
import net.minecraft.class_5294;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class DimensionRenderingRegistry {
    private static final Map<class_2960, class_5294> EFFECTS = new HashMap<>();

    private DimensionRenderingRegistry() {
    }

    /** Registers the effects for {@code key}; a key registered twice is refused. */
    public static void registerDimensionEffects(class_2960 key, class_5294 effects) {
        Objects.requireNonNull(key, "key");
        Objects.requireNonNull(effects, "effects");
        if (EFFECTS.putIfAbsent(key, effects) != null) {
            throw new IllegalStateException("This effects key is already registered: " + key);
        }
    }

    public static class_5294 getDimensionEffects(class_2960 key) {
        return EFFECTS.get(key);
    }
}
