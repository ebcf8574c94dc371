// Stand-in for Fabric API's ResourceManagerHelper: the reload listeners registered for data (server) or assets (client).
package net.fabricmc.fabric.api.resource;

import net.fabricmc.fabric.impl.resource.ResourceManagerHelperImpl;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_7225;

import java.util.function.Function;

public interface ResourceManagerHelper {
    /** Adds a listener; a second listener with the same id is refused. */
    void registerReloadListener(IdentifiableResourceReloadListener listener);

    /** Adds a listener made afresh on each reload from the registries of that reload (data only). */
    void registerReloadListener(class_2960 identifier, Function<class_7225.class_7874, IdentifiableResourceReloadListener> listenerFactory);

    static ResourceManagerHelper get(class_3264 type) {
        return ResourceManagerHelperImpl.get(type);
    }
}
