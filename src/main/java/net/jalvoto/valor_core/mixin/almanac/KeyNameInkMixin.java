package net.jalvoto.valor_core.mixin.almanac;

import java.util.function.UnaryOperator;

import net.minecraft.class_2583;
import net.jalvoto.valor_core.client.ui.GuiParts;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * Inks keybind names in Lavender pages with the same dark red: the style Lavender gives them is kept and only its
 * text colour is replaced.
 */
@Mixin(targets = "io/wispforest/lavendermd/feature/KeybindFeature$KeybindNode", remap = false)
public abstract class KeyNameInkMixin {

    /**
     * require = 0: if visitStart has no such call, keybind names keep Lavender's colour and
     * loading does not fail.
     */
    @ModifyArg(
            method = "visitStart", require = 0,
            at = @At(value = "INVOKE", target = "Lio/wispforest/lavendermd/compiler/MarkdownCompiler;visitStyle(Ljava/util/function/UnaryOperator;)V")
    )
    private UnaryOperator<class_2583> valorCore$pageRed(UnaryOperator<class_2583> gold) {
        // Lavender's operator runs first so the rest of its style survives. The colour set
        // afterwards wins.
        return style -> gold.apply(style).method_36139(GuiParts.PAGE_RED);
    }
}
