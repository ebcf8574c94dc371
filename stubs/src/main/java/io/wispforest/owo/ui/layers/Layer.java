// Stand-in for owo-lib's Layer: an owo UI laid over every screen of some classes.
package io.wispforest.owo.ui.layers;

import java.util.function.Consumer;
import java.util.function.Supplier;

import io.wispforest.owo.ui.core.OwoUIAdapter;
import io.wispforest.owo.ui.core.ParentComponent;

import net.minecraft.class_437;

public class Layer<S extends class_437, R extends ParentComponent> {

    protected final Supplier<R> rootComponentMaker;
    protected final Consumer<Layer<S, R>.Instance> instanceInitializer;

    protected Layer(Supplier<R> rootComponentMaker, Consumer<Layer<S, R>.Instance> instanceInitializer) {
        this.rootComponentMaker = rootComponentMaker;
        this.instanceInitializer = instanceInitializer;
    }

    /** Builds this layer over one screen. */
    public Instance instantiate(S screen) {
        Instance instance = new Instance(screen);
        instanceInitializer.accept(instance);
        return instance;
    }

    /** This layer on one screen. */
    public class Instance {

        public final S screen;
        public final OwoUIAdapter<R> adapter;

        protected Instance(S screen) {
            this.screen = screen;
            this.adapter = new OwoUIAdapter<>(rootComponentMaker.get());
        }
    }
}
