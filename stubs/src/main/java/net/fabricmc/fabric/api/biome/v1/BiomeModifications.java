// Stand-in for Fabric API's BiomeModifications: records features to add to selected biomes (no world generation runs here).
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.class_2893;
import net.minecraft.class_5321;
import net.minecraft.class_6796;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

public final class BiomeModifications {
    /** One requested addition: in the biomes {@code selector} accepts, place {@code feature} at {@code step}. */
    public record FeatureAddition(Predicate<BiomeSelectionContext> selector, class_2893.class_2895 step, class_5321<class_6796> feature) {
    }

    private static final List<FeatureAddition> FEATURES = new ArrayList<>();

    private BiomeModifications() {
    }

    public static void addFeature(Predicate<BiomeSelectionContext> selector, class_2893.class_2895 step, class_5321<class_6796> placedFeatureRegistryKey) {
        FEATURES.add(new FeatureAddition(selector, step, placedFeatureRegistryKey));
    }

    /** The additions requested so far (a stand-in helper for the host). */
    public static List<FeatureAddition> features() {
        return Collections.unmodifiableList(FEATURES);
    }
}
