// Stand-in for Fabric API's model loading plugin manager: keeps plugins and applies their after-bake modifiers on request.
package net.fabricmc.fabric.impl.client.model;

import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelModifier;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1087;
import net.minecraft.class_1091;
import net.minecraft.class_2960;

import java.util.ArrayList;
import java.util.List;

/** Host use: {@link #startReload} once per model reload (runs every plugin), then {@link #afterBake} per baked model. */
public final class ModelLoadingPluginManager {
    private static final List<ModelLoadingPlugin> PLUGINS = new ArrayList<>();
    private static Event<ModelModifier.AfterBake> afterBake = newAfterBake();

    private ModelLoadingPluginManager() {
    }

    public static synchronized void register(ModelLoadingPlugin plugin) {
        PLUGINS.add(plugin);
    }

    private static Event<ModelModifier.AfterBake> newAfterBake() {
        return EventFactory.createArrayBacked(ModelModifier.AfterBake.class, listeners -> (model, context) -> {
            for (ModelModifier.AfterBake listener : listeners) {
                model = listener.modifyModelAfterBake(model, context);
            }
            return model;
        });
    }

    /** Runs every registered plugin against fresh hooks, as each model reload does. */
    public static synchronized void startReload() {
        Event<ModelModifier.AfterBake> event = newAfterBake();
        ModelLoadingPlugin.Context context = () -> event;
        for (ModelLoadingPlugin plugin : PLUGINS) {
            plugin.onInitializeModelLoader(context);
        }
        afterBake = event;
    }

    /** Passes a baked model through the after-bake modifiers. */
    public static class_1087 afterBake(class_1087 model, class_2960 resourceId, class_1091 topLevelId) {
        return afterBake.invoker().modifyModelAfterBake(model, new ModelModifier.AfterBake.Context() {
            @Override
            public class_2960 resourceId() {
                return resourceId;
            }

            @Override
            public class_1091 topLevelId() {
                return topLevelId;
            }
        });
    }
}
