/*
 * Drives the smith's bench the way a player would. Each test starts from Bench.fresh with a set
 * purse, talks to Bram, lays gear on the bench and clicks the screen's controls by their labels.
 * Results are read from the smith's answer, from the gear left in the menu and from the player's
 * coin balance. Every test ends by closing the bench or walking away, and the first and last tests
 * check that the gear comes back to the inventory.
 */
package net.jalvoto.valor_core.smith;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import example.Host;
import net.jalvoto.valor_core.inscription.Inscriptions;
import net.jalvoto.valor_core.shop.Coins;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

/** The smith's jobs as the player meets them: talk, lay gear on the bench, press the buttons. */
class SmithTest {
    @Test
    void talkingToTheSmithOpensTheBenchAndClosingHandsTheGearBack() {
        Host host = Bench.fresh(0);
        List<String> seen = host.line("use entity Bram");
        assertTrue(seen.containsAll(List.of("[screen] SmithScreen: Bram", "[screen text] Upgrade", "[screen text] Inscribe",
                "[screen text] Repair", "[screen text] The bench is empty.")), seen.toString());
        Bench.hold(host, new class_1799(class_1802.field_8371));
        // Bought gear at tier 0 has one inscription slot, so the bench shows 0 of 1.
        assertTrue(host.line("put 0").contains("[screen text] 0 of 1 inscriptions"));
        host.line("close");
        assertNull(host.client.field_1755);
        // Closing puts the sword back into the inventory exactly once.
        assertEquals(1, host.player.method_31548().method_18861(class_1802.field_8371));
    }

    @Test
    void upgradeTakesTheCoinsSeenAndRaisesTheTier() {
        Host host = Bench.fresh(1_000);
        SmithMenu menu = Bench.open(host, new class_1799(class_1802.field_8371));
        // The price is read from the view before the click, so the balance check uses the price
        // the player was shown.
        long price = menu.view().upgradeCoins();
        // "#2" picks the second control labelled Upgrade, because the first is the tab.
        List<String> seen = host.line("click Upgrade #2");
        assertEquals("done: Forged up to +1.", Bench.answer(seen));
        assertTrue(seen.contains("[sound] minecraft:block.smithing_table.use @ 5000.5 64.5 0.5 (volume 0.70, pitch 1.00)"));
        assertEquals(1, Upgrades.level(menu.gear()));
        assertEquals(1_000 - price, Coins.balance(host.player));
        // ItemStackMixin hands the hover name to Upgrades.named.
        assertEquals("Iron Sword +1", Upgrades.named(menu.gear(), menu.gear().method_7964()).getString());
        host.line("close");
    }

    @Test
    void inscribeThenReplaceTheSelectedLineThenRemoveItWithTwoClicks() {
        Host host = Bench.fresh(0);
        SmithMenu menu = Bench.open(host, new class_1799(class_1802.field_8371));
        host.line("click Inscribe");
        Bench.hold(host, Bench.inscription("sharpness", 1));
        host.line("put " + SmithMenu.INSCRIPTION);
        // The player has no coins, so writing this inscription costs none.
        assertEquals("done: The inscription is written.", Bench.answer(host.line("click Inscribe #2")));
        assertEquals(1, menu.gear().method_58657().method_57536(Bench.enchantment("sharpness")));
        // Writing the inscription uses it up.
        assertTrue(menu.inscription().method_7960());

        // The one slot is taken: a smite inscription replaces the picked line (smite would clash with sharpness).
        Bench.hold(host, Bench.inscription("smite", 2));
        host.line("put " + SmithMenu.INSCRIPTION);
        // Selects the line by its label before Replace.
        host.line("click Sharpness I");
        assertEquals("done: The old line gives way to the new.", Bench.answer(host.line("click Replace")));
        assertEquals(List.of(Bench.enchantment("smite")), List.copyOf(menu.gear().method_58657().method_57534()));

        host.line("click Smite II");
        // Remove first asks for confirmation, and only the second click strikes the line out.
        assertTrue(host.line("click Remove").contains("[screen text] Sure?"));
        assertEquals("done: The line is struck out.", Bench.answer(host.line("click Sure?")));
        assertEquals(0, Inscriptions.count(menu.gear()));
        host.line("close");
    }

    @Test
    void repairMendsBoughtGearForTheCoinsShown() {
        Host host = Bench.fresh(1_000);
        class_1799 worn = new class_1799(class_1802.field_8371);
        // Damages the sword by 125 so there is wear to repair and a price to pay.
        worn.method_7974(125);
        SmithMenu menu = Bench.open(host, worn);
        host.line("click Repair");
        // Read after opening the Repair tab, this is the price the player sees.
        long price = menu.view().repairCoins();
        assertEquals("done: Good as new.", Bench.answer(host.line("click Repair #2")));
        assertEquals(0, menu.gear().method_7919());
        assertEquals(1_000 - price, Coins.balance(host.player));
        host.line("close");
    }

    @Test
    void walkingOutOfTheSmithsReachClosesTheBench() {
        Host host = Bench.fresh(0);
        Bench.open(host, new class_1799(class_1802.field_8371));
        // Twenty blocks off, a single tick closes the bench and returns the gear.
        host.line("tp 5020 64 0");
        host.line("tick");
        assertNull(host.client.field_1755);
        assertEquals(1, host.player.method_31548().method_18861(class_1802.field_8371));
    }
}
