package net.jalvoto.valor_core.mixin;

import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_332;
import net.minecraft.class_757;
import net.minecraft.class_9779;
import net.jalvoto.valor_core.client.intro.IntroOverlay;
import net.jalvoto.valor_core.client.look.FrameLook;
import net.jalvoto.valor_core.client.look.WorldLook;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The look over the drawn world and over the whole frame, the hand hidden in depth mode, and the intro's overlays:
 * the mosaic over the world, and the eyelids and fades over everything else.
 */
@Mixin(class_757.class)
public class GameRendererMixin {

    /** The world look once the world and the hand are drawn, then the looked world kept for the GUI dressing. */
    @Inject(method = "method_3192", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/class_757;method_3188(Lnet/minecraft/class_9779;)V", shift = At.Shift.AFTER))
    private void valorCore$worldLook(class_9779 deltaTracker, boolean tick, CallbackInfo ci) {
        WorldLook.apply(deltaTracker.method_60637(false));
        FrameLook.keepWorld();
    }

    /** The frame's dressing and the screen dissolve, over everything drawn this frame. */
    @Inject(method = "method_3192", at = @At("TAIL"))
    private void valorCore$frameLook(class_9779 deltaTracker, boolean tick, CallbackInfo ci) {
        FrameLook.apply();
    }

    /** Depth mode draws no hand. */
    @Inject(method = "method_3172", at = @At("HEAD"), cancellable = true)
    private void valorCore$skipHand(CallbackInfo ci) {
        if (WorldLook.skipHand()) {
            ci.cancel();
        }
    }

    @Inject(method = "method_3192", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/class_757;method_3188(Lnet/minecraft/class_9779;)V", shift = At.Shift.AFTER))
    private void valorCore$introFocus(class_9779 deltaTracker, boolean tick, CallbackInfo ci) {
        IntroOverlay.focus(deltaTracker.method_60637(false));
    }

    /** After the toasts, the last thing drawn; Gui.render may have been skipped while the intro hides the HUD. */
    @Inject(method = "method_3192", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/class_374;method_1996(Lnet/minecraft/class_332;)V", shift = At.Shift.AFTER))
    private void valorCore$introOverlay(class_9779 deltaTracker, boolean tick, CallbackInfo ci, @Local class_332 graphics) {
        IntroOverlay.draw(graphics);
    }
}
