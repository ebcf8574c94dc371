// Stand-in for Entity Model Features' EMFAnimationApi: keeps the animation hooks other mods register.
package traben.entity_model_features;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.Nullable;

import traben.entity_model_features.models.animation.state.EMFEntityRenderState;
import traben.entity_model_features.models.parts.EMFModelPartRoot;

public final class EMFAnimationApi {

    private static final List<EMFAnimationHook> HOOKS = new CopyOnWriteArrayList<>();

    private EMFAnimationApi() {
    }

    /** Adds a hook; returns true when it was taken (a hook is taken once). */
    public static boolean registerAnimationHook(EMFAnimationHook hook) {
        if (hook == null || HOOKS.contains(hook)) {
            return false;
        }
        return HOOKS.add(hook);
    }

    /**
     * What EMF's renderer does when a model has finished animating for a frame: every hook is
     * called, in the order registered. {@code vanilla} is true for a model without EMF animations.
     */
    public static void animationEnded(EMFAnimationHook.AnimationContext context, boolean vanilla) {
        for (EMFAnimationHook hook : HOOKS) {
            hook.onAnimationEnd(context, vanilla);
        }
    }

    /** Called by EMF each time a model has been animated. */
    public interface EMFAnimationHook {

        void onAnimationEnd(AnimationContext context, boolean vanilla);

        /** The entity and model being animated. */
        interface AnimationContext {

            @Nullable
            EMFEntityRenderState activeState();

            @Nullable
            EMFModelPartRoot animatingModelRoot();
        }
    }
}
