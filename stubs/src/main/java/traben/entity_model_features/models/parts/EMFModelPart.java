// Stand-in for Entity Model Features' EMFModelPart: a model part EMF builds.
package traben.entity_model_features.models.parts;

import net.minecraft.class_630;

public abstract class EMFModelPart extends class_630 {
    protected EMFModelPart() {
        super(java.util.List.of(), java.util.Map.of());
    }
}
