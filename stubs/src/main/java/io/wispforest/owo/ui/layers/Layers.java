// Stand-in for owo-lib's Layers: adds layers to screens when they initialise, in the INIT_PHASE of Fabric's AFTER_INIT.
package io.wispforest.owo.ui.layers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Consumer;
import java.util.function.Supplier;

import io.wispforest.owo.ui.core.ParentComponent;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.class_2960;
import net.minecraft.class_437;

public final class Layers {

    /** The AFTER_INIT phase in which the layers of a screen are built. */
    public static final class_2960 INIT_PHASE = class_2960.method_60655("owo", "init_layers");

    private static final List<Entry> LAYERS = new ArrayList<>();
    private static final Map<class_437, List<Layer<?, ?>.Instance>> INSTANCES = new WeakHashMap<>();

    static {
        ScreenEvents.AFTER_INIT.register(INIT_PHASE, (client, screen, width, height) -> build(screen));
    }

    private Layers() {
    }

    /** Adds a layer over every screen of the given classes. */
    @SafeVarargs
    public static <S extends class_437, R extends ParentComponent> Layer<S, R> add(
            Supplier<R> rootComponentMaker, Consumer<Layer<S, R>.Instance> instanceInitializer,
            Class<? extends S>... screenClasses) {
        Layer<S, R> layer = new Layer<>(rootComponentMaker, instanceInitializer);
        synchronized (LAYERS) {
            LAYERS.add(new Entry(layer, List.of(screenClasses)));
        }
        return layer;
    }

    /** The layers built over this screen at its last initialisation. */
    public static List<Layer<?, ?>.Instance> getInstances(class_437 screen) {
        synchronized (LAYERS) {
            return List.copyOf(INSTANCES.getOrDefault(screen, List.of()));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void build(class_437 screen) {
        List<Layer<?, ?>.Instance> built = new ArrayList<>();
        synchronized (LAYERS) {
            for (Entry entry : LAYERS) {
                if (entry.screens().stream().anyMatch(type -> type.isInstance(screen))) {
                    built.add(((Layer) entry.layer()).instantiate(screen));
                }
            }
            INSTANCES.put(screen, built);
        }
    }

    private record Entry(Layer<?, ?> layer, List<Class<?>> screens) {
    }
}
