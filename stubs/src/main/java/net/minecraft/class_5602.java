// Stand-in for Minecraft's class_5602 (EntityModelLayers): the model layers the mod names, with the part trees the stand-in knows.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5602 {
    private static final Map<class_5601, Map<String, ?>> TREES = new HashMap<>();

    /** VILLAGER */
    public static final class_5601 field_27675 = register("villager", class_620.standInModelSpec());

    private static class_5601 register(String id, Map<String, ?> tree) {
        class_5601 layer = new class_5601(class_2960.method_60656(id), "main");
        TREES.put(layer, tree);
        return layer;
    }

    /** Stand-in helper: the part tree for a layer (an empty root for a layer it does not know). */
    public static class_630 standInPart(class_5601 layer) {
        return class_630.standInTree(TREES.getOrDefault(layer, Map.of()));
    }

    /** Stand-in helper: adds a layer's part tree (what Fabric's EntityModelLayerRegistry provides). */
    public static void standInRegister(class_5601 layer, Map<String, ?> tree) {
        TREES.put(layer, tree);
    }
}
