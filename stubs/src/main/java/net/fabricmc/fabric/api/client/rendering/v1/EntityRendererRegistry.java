// Stand-in for Fabric API's EntityRendererRegistry: remembers which renderer factory draws each entity type.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_5617;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class EntityRendererRegistry {
    private static final Map<class_1299<?>, class_5617<?>> FACTORIES = new LinkedHashMap<>();

    private EntityRendererRegistry() {
    }

    public static <E extends class_1297> void register(class_1299<? extends E> entityType, class_5617<E> factory) {
        FACTORIES.put(entityType, factory);
    }

    /** The registered factories (a stand-in helper for the host). */
    public static Map<class_1299<?>, class_5617<?>> registered() {
        return Collections.unmodifiableMap(FACTORIES);
    }
}
