// Stand-in for Minecraft's class_5135 (DefaultAttributeRegistry): default attributes by living entity type (Fabric's FabricDefaultAttributeRegistry adds to it).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5135 {
    /** DEFAULT_ATTRIBUTE_REGISTRY: the map Fabric's registry writes into. */
    public static final Map<class_1299<? extends class_1309>, class_5132> field_23730 = new HashMap<>();

    static {
        // The game's own entry for players (PlayerEntity.createPlayerAttributes).
        field_23730.put(class_1299.field_6097, class_1657.method_26956().method_26866());
    }

    /** get: the type's defaults; types never given any get the living-entity defaults. */
    public static class_5132 method_26873(class_1299<? extends class_1309> type) {
        class_5132 c = field_23730.get(type);
        return c != null ? c : class_1309.method_26827().method_26866();
    }

    /** hasDefinitionFor */
    public static boolean method_26876(class_1299<?> type) { return field_23730.containsKey(type); }
}
