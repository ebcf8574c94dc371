/*
 * Checks the nether star soul. Using it opens the second of two rings, plays a sound and uses up
 * the star. A repeat, a full set of rings or an unmet advancement refuses it and leaves the star
 * in the inventory. stars() counts that item so each refusal can be checked as keeping the soul.
 * The last test swaps the soul definitions through TalentSouls.loader() and restores the shipped
 * one in finally, because the loaded definition stays in place for later tests.
 */
package net.jalvoto.valor_core.talent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonParser;
import example.Host;
import net.jalvoto.valor_core.ValorCore;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** A soul opens one ring, and its refusals keep the soul. */
class TalentSoulsTest {
    /**
     * Fresh.warrior(0) starts with one ring open, as TalentRingsTest shows, so one soul makes it 2
     * of 2.
     */
    private static final String OPENED = "[action bar] A ring opens: 2 of 2 rings open.";
    private Host host;

    @AfterEach
    void tidy() {
        // Refusal tests leave a star behind, so the inventory is emptied before Fresh.done.
        host.player.method_31548().method_5448();
        Fresh.done(host);
    }

    private int stars() {
        return host.player.method_31548().method_18861(class_1802.field_8137);
    }

    @Test
    void usingASoulOpensTheNextRing() {
        host = Fresh.warrior(0);
        host.line("give minecraft:nether_star");
        List<String> seen = host.line("use item");
        assertTrue(seen.contains(OPENED), seen::toString);
        assertTrue(seen.contains("[sound] minecraft:ui.toast.challenge_complete @ 3500.0 64.0 0.0 (volume 0.60, pitch 0.60)"), seen::toString);
        assertEquals(0, stars());
        assertEquals(Set.of(class_2960.method_60655("minecraft", "nether_star")), TalentDebug.souls(host.player));
    }

    @Test
    void aSoulIsUsedOnceAndNotWhileItCoolsDown() {
        host = Fresh.warrior(0);
        host.line("give minecraft:nether_star 2");
        assertTrue(host.line("use item").contains(OPENED));
        // within the cooldown a use does nothing at all
        assertEquals(List.of(), host.line("use item"));
        // After ten ticks the cooldown is over. The second star is then refused because its soul,
        // recorded by item id as the first test's souls set shows, is already taken.
        host.line("tick 10");
        host.seen();
        assertEquals(List.of("[action bar] You have already taken this soul."), host.line("use item"));
        assertEquals(1, stars());
    }

    @Test
    void noSoulIsTakenOnceEveryRingIsOpen() {
        host = Fresh.warrior(0);
        // One recorded soul plus the ring open at the start already opens both rings.
        TalentState.set(host.player, TalentState.EMPTY.withSoul(ValorCore.id("elsewhere")));
        host.line("give minecraft:nether_star");
        assertEquals(List.of("[action bar] Every ring is already open."), host.line("use item"));
        assertEquals(1, stars());
    }

    @Test
    void aSoulWaitsForItsAdvancement() throws Exception {
        host = Fresh.warrior(0);
        TalentSouls.Loader loader = TalentSouls.loader();
        loader.apply(Map.of(ValorCore.id("nether_star"),
                JsonParser.parseString("{\"item\": \"minecraft:nether_star\", \"unlocked_by\": \"valor_core:never\"}")), null, null);
        try {
            host.line("give minecraft:nether_star");
            assertEquals(List.of("[action bar] This soul does not answer you yet."), host.line("use item"));
            assertEquals(1, stars());
        } finally {
            // the shipped soul back
            try (Reader shipped = new InputStreamReader(getClass().getResourceAsStream("/data/valor_core/valor_core/souls/nether_star.json"),
                    StandardCharsets.UTF_8)) {
                loader.apply(Map.of(ValorCore.id("nether_star"), JsonParser.parseReader(shipped)), null, null);
            }
        }
    }
}
