// Stand-in for Fabric API's SimpleSynchronousResourceReloadListener: an identifiable listener that does its work in reload(manager).
package net.fabricmc.fabric.api.resource;

import net.minecraft.class_4013;

public interface SimpleSynchronousResourceReloadListener extends IdentifiableResourceReloadListener, class_4013 {
}
