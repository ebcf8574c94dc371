// Stand-in for Fabric API's BiomeSelectionContext: what a biome selector tests (the biome's key, entry and tags).
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.class_1959;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_6862;

public interface BiomeSelectionContext {
    class_5321<class_1959> getBiomeKey();

    class_1959 getBiome();

    class_6880<class_1959> getBiomeRegistryEntry();

    boolean hasTag(class_6862<class_1959> tag);

    /** Whether the biome can generate in the dimension with this key (minecraft:overworld, ...). */
    boolean canGenerateIn(class_5321<?> dimensionKey);
}
