// Stand-in for Fabric API's MaterialFinder: builds a RenderMaterial from settings.
package net.fabricmc.fabric.api.renderer.v1.material;

public interface MaterialFinder {
    MaterialFinder copyFrom(RenderMaterial material);

    MaterialFinder shadeMode(ShadeMode mode);

    MaterialFinder clear();

    RenderMaterial find();
}
