// Stand-in for owo-lib's ButtonComponent: a vanilla button that is an owo element, drawn by a swappable renderer.
package io.wispforest.owo.ui.component;

import java.util.function.Consumer;

import io.wispforest.owo.ui.core.Component;
import io.wispforest.owo.ui.core.OwoUIDrawContext;

import net.minecraft.class_2561;
import net.minecraft.class_4185;

public class ButtonComponent extends class_4185 implements Component {

    protected Renderer renderer = Renderer.VANILLA;

    public ButtonComponent(class_2561 message, Consumer<ButtonComponent> onPress) {
        super(0, 0, 0, 0, message, button -> onPress.accept((ButtonComponent) button), field_40754);
    }

    public ButtonComponent renderer(Renderer renderer) {
        this.renderer = renderer;
        return this;
    }

    public Renderer renderer() {
        return renderer;
    }

    /** Draws a button; the stand-in's vanilla renderer draws nothing. */
    @FunctionalInterface
    public interface Renderer {

        Renderer VANILLA = (context, button, delta) -> {
        };

        void draw(OwoUIDrawContext context, ButtonComponent button, float delta);
    }
}
