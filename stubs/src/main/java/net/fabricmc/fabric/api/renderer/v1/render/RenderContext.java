// Stand-in for Fabric API's RenderContext: where a model emits quads, with a stack of quad transforms.
package net.fabricmc.fabric.api.renderer.v1.render;

import net.fabricmc.fabric.api.renderer.v1.mesh.MutableQuadView;

public interface RenderContext {
    void pushTransform(QuadTransform transform);

    void popTransform();

    /** Edits a quad before it is emitted; false drops the quad. */
    @FunctionalInterface
    interface QuadTransform {
        boolean transform(MutableQuadView quad);
    }
}
