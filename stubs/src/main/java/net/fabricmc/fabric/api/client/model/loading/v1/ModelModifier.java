// Stand-in for Fabric API's ModelModifier: hooks that may replace models as they load (only AfterBake is used here).
package net.fabricmc.fabric.api.client.model.loading.v1;

import net.minecraft.class_1087;
import net.minecraft.class_1091;
import net.minecraft.class_2960;

public final class ModelModifier {
    private ModelModifier() {
    }

    @FunctionalInterface
    public interface AfterBake {
        /** The model to use instead of {@code model} (may return it unchanged). */
        class_1087 modifyModelAfterBake(class_1087 model, Context context);

        interface Context {
            /** The model file's id. */
            class_2960 resourceId();

            /** The block-state/item variant being baked, or null for a model not baked as a top-level one. */
            class_1091 topLevelId();
        }
    }
}
