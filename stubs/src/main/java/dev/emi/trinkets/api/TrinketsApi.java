// Stand-in for Trinkets' TrinketsApi: finds the trinket component of a living entity.
package dev.emi.trinkets.api;

import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.class_1309;

public final class TrinketsApi {

    private static final Map<class_1309, TrinketComponent> COMPONENTS = new WeakHashMap<>();

    private TrinketsApi() {
    }

    /** Every living entity has a trinket component; it is made the first time it is asked for. */
    public static synchronized Optional<TrinketComponent> getTrinketComponent(class_1309 entity) {
        if (entity == null) {
            return Optional.empty();
        }
        return Optional.of(COMPONENTS.computeIfAbsent(entity, unused -> new TrinketComponent()));
    }
}
