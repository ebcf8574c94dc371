// Stand-in for Fabric API's CoreShaderRegistrationCallback: fired when core shaders load; listeners register extra shader programs.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.function.Consumer;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_5944;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;

@FunctionalInterface
public interface CoreShaderRegistrationCallback {
    Event<CoreShaderRegistrationCallback> EVENT = EventFactory.createArrayBacked(CoreShaderRegistrationCallback.class, listeners -> context -> {
        for (var listener : listeners) listener.registerShaders(context);
    });

    void registerShaders(RegistrationContext context) throws java.io.IOException;

    /** Registers one shader program; the loaded program is handed to {@code loadCallback}. */
    @FunctionalInterface
    interface RegistrationContext {
        void register(class_2960 id, class_293 vertexFormat, Consumer<class_5944> loadCallback) throws java.io.IOException;
    }
}
