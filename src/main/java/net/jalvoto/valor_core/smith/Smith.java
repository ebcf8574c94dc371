package net.jalvoto.valor_core.smith;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2378;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.jalvoto.valor_core.ValorCore;
import net.jalvoto.valor_core.entity.KeepPersonEntity;

/**
 * The smith behind one hook: {@link #init()}.
 *
 * <p>The Keep's smith opens the menu through {@link #open}; everything after that is the menu's
 * own business.
 */
public final class Smith {

    private Smith() {}

    /**
     * Registers the upgrade component, the menu type, both payload types and the action receiver.
     * Runs in common init, before the client registers its receiver for the view.
     */
    public static void init() {
        Upgrades.init();
        class_2378.method_10230(class_7923.field_41187, ValorCore.id("smith"), SmithMenu.TYPE);
        PayloadTypeRegistry.playC2S().register(SmithActionPayload.TYPE, SmithActionPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(SmithViewPayload.TYPE, SmithViewPayload.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(SmithActionPayload.TYPE,
                (payload, context) -> SmithMenu.act(context.player(), payload));
    }

    /**
     * Open the smith's menu for a player, kept by the smith they talked to.
     *
     * @return whether the menu opened
     */
    public static boolean open(class_3222 player, KeepPersonEntity keeper) {
        return SmithMenu.open(player, keeper);
    }
}
