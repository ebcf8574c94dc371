package net.jalvoto.valor_core.client.talent;

import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;
import net.jalvoto.valor_core.talent.TalentEffects;
import net.jalvoto.valor_core.talent.TalentPayloads;
import net.jalvoto.valor_core.talent.TalentWeb;
import net.jalvoto.valor_core.talent.spell.SpellBridge;

/**
 * Client side state of the talent rings: which talents are locked by the
 * rings, and how many of the rings are open. Also hands the spells the server
 * sends on to Spell Engine when it is installed.
 */
@Environment(EnvType.CLIENT)
public final class TalentClient {

    /**
     * The Valor talent category id. Identical to {@link TalentWeb#CATEGORY}.
     */
    public static final class_2960 CATEGORY = TalentWeb.CATEGORY;

    /**
     * Replaced whole by the Rings receiver, never changed in place, so a reader sees either the
     * old set or the new one.
     */
    private static volatile Set<String> locked = Set.of();
    /**
     * Both counts stay at 1 until the server sends its first Rings payload.
     */
    private static volatile int open = 1;
    private static volatile int total = 1;

    private TalentClient() {}

    public static void init() {
        TalentIcons.register();
        ClientLifecycleEvents.CLIENT_STARTED.register(c -> TalentEffects.bind());

        ClientPlayNetworking.registerGlobalReceiver(TalentPayloads.Rings.TYPE, (payload, ctx) -> {
            locked = Set.copyOf(payload.locked());
            open = payload.open();
            total = payload.total();
        });
        // Spell awards are only applied when Spell Engine is installed.
        boolean spells = FabricLoader.getInstance().isModLoaded("spell_engine");
        // Registered even without Spell Engine, so the payload still has a receiver. It is then
        // just dropped.
        ClientPlayNetworking.registerGlobalReceiver(TalentPayloads.WeaponSkills.TYPE, (payload, ctx) -> {
            if (spells) SpellBridge.acceptClient(
                    ctx.player(), payload.spells());
        });
        // Locks describe this world's rings - a stale set must not survive a
        // reconnect and lock talents on an open map.
        ClientPlayConnectionEvents.DISCONNECT.register((h, c) -> {
            locked = Set.of();
            open = 1;
            total = 1;
        });
    }

    public static boolean locked(String skill) {
        return locked.contains(skill);
    }

    public static int openRings() {
        return open;
    }

    public static int rings() {
        return total;
    }
}
