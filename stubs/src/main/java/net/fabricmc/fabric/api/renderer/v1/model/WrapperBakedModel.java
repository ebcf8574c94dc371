// Stand-in for Fabric API's WrapperBakedModel: a baked model that wraps another.
package net.fabricmc.fabric.api.renderer.v1.model;

import net.minecraft.class_1087;

public interface WrapperBakedModel {
    class_1087 getWrappedModel();

    /** Follows wrappers down to the innermost model. */
    static class_1087 unwrap(class_1087 model) {
        while (model instanceof WrapperBakedModel wrapper) {
            class_1087 wrapped = wrapper.getWrappedModel();
            if (wrapped == null || wrapped == model) {
                return model;
            }
            model = wrapped;
        }
        return model;
    }
}
