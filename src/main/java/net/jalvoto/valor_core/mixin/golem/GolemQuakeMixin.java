package net.jalvoto.valor_core.mixin.golem;

import net.minecraft.class_1439;
import net.jalvoto.valor_core.client.golem.GolemQuake;
import net.jalvoto.valor_core.entity.GolemSlam;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Turns entity event 104, sent when a golem's slam lands, into the ground quake instead of the default handling. */
@Mixin(class_1439.class)
public abstract class GolemQuakeMixin {

    /**
     * Only event 104 is cancelled, and GolemSlamMixin sends it at impact. Every other event byte
     * goes on to the default handling.
     */
    @Inject(method = "method_5711", at = @At("HEAD"), cancellable = true)
    private void valorCore$landed(byte event, CallbackInfo ci) {
        if (event == GolemSlam.LANDED) {
            GolemQuake.land((class_1439) (Object) this);
            ci.cancel();
        }
    }
}
