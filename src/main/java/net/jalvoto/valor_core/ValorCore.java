package net.jalvoto.valor_core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;
import net.jalvoto.valor_core.combat.FightBack;
import net.jalvoto.valor_core.command.TutorialGuideCommand;
import net.jalvoto.valor_core.debug.Debug;
import net.jalvoto.valor_core.gear.BoughtGear;
import net.jalvoto.valor_core.hazard.Felling;
import net.jalvoto.valor_core.inscription.Inscriptions;
import net.jalvoto.valor_core.intro.Crossing;
import net.jalvoto.valor_core.intro.Dream;
import net.jalvoto.valor_core.intro.Nightmare;
import net.jalvoto.valor_core.item.MagicIsntReal;
import net.jalvoto.valor_core.keep.Keep;
import net.jalvoto.valor_core.keep.KeepServices;
import net.jalvoto.valor_core.network.FadePayload;
import net.jalvoto.valor_core.network.IntroCuePayload;
import net.jalvoto.valor_core.network.IntroPayload;
import net.jalvoto.valor_core.network.NightmarePayload;
import net.jalvoto.valor_core.registry.BlockEntityRegistry;
import net.jalvoto.valor_core.registry.BlockRegistry;
import net.jalvoto.valor_core.registry.CreativeModeTabRegistry;
import net.jalvoto.valor_core.registry.EntityRegistry;
import net.jalvoto.valor_core.registry.ItemRegistry;
import net.jalvoto.valor_core.registry.SoundRegistry;
import net.jalvoto.valor_core.role.RoleTalents;
import net.jalvoto.valor_core.role.Roles;
import net.jalvoto.valor_core.shop.Shops;
import net.jalvoto.valor_core.smith.Smith;
import net.jalvoto.valor_core.stats.Stats;
import net.jalvoto.valor_core.stoneage.StoneAge;
import net.jalvoto.valor_core.talent.TalentWeb;
import net.jalvoto.valor_core.util.TutorialGuideManager;

/**
 * Main entry. Registries load first, then the payload types, then each feature hooks its events.
 */
public class ValorCore implements ModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("valor_core");

    /** An id in the mod's own namespace. */
    public static class_2960 id(String path) {
        return class_2960.method_60655("valor_core", path);
    }

    @Override
    public void onInitialize() {
        // Each runs once, in this order: a feature may read what an earlier one registered.
        SoundRegistry.init();
        BlockRegistry.init();
        ItemRegistry.init();
        BlockEntityRegistry.init();
        EntityRegistry.init();
        CreativeModeTabRegistry.init();
        BoughtGear.init();
        Inscriptions.init();
        Smith.init();
        Stats.init();

        // Payload types before any receiver is registered for them.
        PayloadTypeRegistry.playS2C().register(FadePayload.TYPE, FadePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(IntroPayload.TYPE, IntroPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(NightmarePayload.TYPE, NightmarePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(IntroCuePayload.TYPE, IntroCuePayload.CODEC);

        TutorialGuideManager.init();
        TutorialGuideCommand.init();
        FightBack.init();
        // Felling names Falling Trees' classes, so it loads only when that mod is present.
        if (FabricLoader.getInstance().isModLoaded("fallingtrees")) {
            Felling.init();
        }
        MagicIsntReal.init();
        // The Dream hooks block use before the stone age does, so its refusal comes first.
        Dream.init();
        Crossing.init();
        Nightmare.init();
        Shops.init();
        Roles.init();
        RoleTalents.init();
        TalentWeb.init();
        Keep.init();
        KeepServices.init();
        StoneAge.init();
        Debug.init();
    }
}
