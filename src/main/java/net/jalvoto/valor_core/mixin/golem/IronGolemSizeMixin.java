package net.jalvoto.valor_core.mixin.golem;

import net.minecraft.class_1299;
import net.minecraft.class_1427;
import net.minecraft.class_1439;
import net.minecraft.class_1937;
import net.minecraft.class_4048;
import net.minecraft.class_4050;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Resizes the iron golem's hitbox: the dimensions for every pose are scaled through method_19539 to
 * {@link #WIDTH} and {@link #HEIGHT}, and the size is recalculated once the golem is constructed.
 */
@Mixin(class_1439.class)
public abstract class IronGolemSizeMixin extends class_1427 {
    /**
     * Both values are the target width and height for every pose.
     */
    private static final float WIDTH = 1.39f;
    private static final float HEIGHT = 2.05f;

    protected IronGolemSizeMixin(class_1299<? extends class_1427> type, class_1937 level) {
        super(type, level);
    }

    @Override
    protected class_4048 method_55694(class_4050 pose) {
        // The pose is passed to super unchanged, so every pose is resized.
        class_4048 base = super.method_55694(pose);
        return base.method_19539(WIDTH / base.comp_2185(), HEIGHT / base.comp_2186());
    }

    @Inject(method = "<init>", at = @At("TAIL"))
    private void valorCore$size(class_1299<? extends class_1439> type, class_1937 level, CallbackInfo ci) {
        // Recomputed at TAIL, once construction is done, so the stored size comes from the resized
        // dimensions.
        method_18382();
    }
}
