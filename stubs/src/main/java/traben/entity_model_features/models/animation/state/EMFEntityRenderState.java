// Stand-in for Entity Model Features' EMFEntityRenderState: what EMF knows about the entity being drawn.
package traben.entity_model_features.models.animation.state;

import java.util.UUID;

import org.jetbrains.annotations.Nullable;

public interface EMFEntityRenderState {

    /** The drawn entity's UUID, or null for one without. */
    @Nullable
    UUID uuid();
}
