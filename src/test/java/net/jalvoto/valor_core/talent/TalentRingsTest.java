package net.jalvoto.valor_core.talent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.util.List;

import example.Host;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.jalvoto.valor_core.ValorCore;
import net.jalvoto.valor_core.client.talent.TalentClient;
import net.jalvoto.valor_core.mixin.talent.SkillsModMixin;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** The rings of the web, the server's refusal of locked talents and the client's mirror of the locks. */
class TalentRingsTest {
    private Host host;

    @AfterEach
    void tidy() {
        Fresh.done(host);
    }

    /** Runs the check SkillsModMixin puts at the head of an unlock; true when it cancels the unlock. */
    private static boolean refused(class_3222 player, class_2960 category, String skill, boolean force) throws Exception {
        Method check = SkillsModMixin.class.getDeclaredMethod("valorCore$talentLocks",
                class_3222.class, class_2960.class, String.class, boolean.class, CallbackInfo.class);
        check.setAccessible(true);
        CallbackInfo info = new CallbackInfo("tryUnlockSkill", true);
        check.invoke(new SkillsModMixin() { }, player, category, skill, force, info);
        return info.isCancelled();
    }

    private static boolean refused(class_3222 player, String skill) throws Exception {
        return refused(player, TalentWeb.CATEGORY, skill, false);
    }

    @Test
    void aSkillOnAShutRingIsRefusedUntilASoulOpensIt() throws Exception {
        host = Fresh.warrior(5);
        assertTrue(TalentClient.locked("warrior_whirlwind"));
        assertTrue(refused(host.player, "warrior_whirlwind"));
        assertTrue(host.seen().contains("[action bar] That talent lies on a ring you have not opened. A soul opens it."));
        assertFalse(refused(host.player, "warrior_shout"));

        host.line("give minecraft:nether_star");
        assertTrue(host.line("use item").stream().anyMatch(line -> line.startsWith("[payload] S2C valor_core:talent_rings")
                && line.endsWith("open=2, total=2]")));
        assertFalse(TalentClient.locked("warrior_whirlwind"));
        assertFalse(refused(host.player, "warrior_whirlwind"));

        // leaving the world forgets its rings, so the next world shows one ring until its own arrive
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(host.client.method_1562(), host.client);
        assertEquals(1, TalentClient.openRings());
        assertEquals(1, TalentClient.rings());
    }

    @Test
    void rootsAreRefusedWithTheStartMessageAndForcedUnlocksPass() throws Exception {
        host = Fresh.warrior(5);
        assertTrue(refused(host.player, "guardian"));
        assertTrue(host.seen().contains("[action bar] A role's start is given when you take up the role."));
        // forced unlocks and other categories are not the web's to refuse
        assertFalse(refused(host.player, TalentWeb.CATEGORY, "guardian", true));
        assertFalse(refused(host.player, ValorCore.id("other"), "guardian", false));
    }

    @Test
    void aSkillGoesOnTheFirstRingWhoseRadiusReachesIt() {
        host = Fresh.warrior(0);
        // the rings have radii 80 and 160; the start lies at 36, the shout at 70, the whirlwind at 120
        assertEquals(List.of("[chat] warrior: ring 1 of 2"), host.line("/valortalent ring warrior"));
        assertEquals(List.of("[chat] warrior_shout: ring 1 of 2"), host.line("/valortalent ring warrior_shout"));
        assertEquals(List.of("[chat] warrior_whirlwind: ring 2 of 2"), host.line("/valortalent ring warrior_whirlwind"));
        assertEquals(List.of("[chat] Unknown talent nowhere"), host.line("/valortalent ring nowhere"));
    }

    @Test
    void openRingsAreOnePlusTheSoulsUsedUpToAll() {
        host = Fresh.warrior(0);
        assertEquals(1, TalentLayout.openRings(host.player));
        TalentState.set(host.player, TalentState.EMPTY.withSoul(ValorCore.id("one")));
        assertEquals(2, TalentLayout.openRings(host.player));
        TalentState.set(host.player, TalentState.of(host.player).withSoul(ValorCore.id("two")));
        assertEquals(2, TalentLayout.openRings(host.player));
        // the debug hook stops once every ring is open
        TalentDebug.clear(host.player);
        assertEquals(2, TalentDebug.useSouls(host.player, 5));
        assertEquals(1, TalentDebug.souls(host.player).size());
    }
}
