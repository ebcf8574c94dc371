// Stand-in for Fabric API's RenderMaterial: how a quad is rendered (opaque handle; no renderer runs here).
package net.fabricmc.fabric.api.renderer.v1.material;

public interface RenderMaterial {
}
