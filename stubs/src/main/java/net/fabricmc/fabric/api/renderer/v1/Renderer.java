// Stand-in for Fabric API's Renderer: an advanced renderer implementation (none is installed here).
package net.fabricmc.fabric.api.renderer.v1;

import net.fabricmc.fabric.api.renderer.v1.material.MaterialFinder;

public interface Renderer {
    MaterialFinder materialFinder();
}
