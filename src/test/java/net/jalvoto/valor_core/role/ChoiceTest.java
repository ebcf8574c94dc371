/*
 * Drives the role choice screen and RoleTrainers through the shared Host, where each line is a
 * command or a client action that returns what the player saw, so tests match those text lines and
 * then read the role and purse directly. Each test starts from Stage.fresh, with no role, an empty
 * purse and hands and survival mode, and the after-each hook resets again. Amounts are in bronze:
 * 25_000 shows as 2 gold, 50 silver and 10_005 as 1 gold, 5 bronze, so a gold is 10_000 and a
 * silver 100.
 */
package net.jalvoto.valor_core.role;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import example.Host;
import net.jalvoto.valor_core.shop.Coins;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The role choice screen, a first pick and a paid change; then the refusals of choosing, training and changing. */
class ChoiceTest {
    /**
     * Role ids compared with Roles.of, which gives an optional that is empty while the player has
     * no role.
     */
    private static final class_2960 GUARDIAN = class_2960.method_60655("valor_core", "guardian");
    private static final class_2960 WARRIOR = class_2960.method_60655("valor_core", "warrior");

    private Host host;

    /**
     * Resets after every test too, so a role, coins or an open screen left by a failed assertion
     * does not reach the next test.
     */
    @AfterEach
    void tidy() {
        Stage.fresh();
    }

    @Test
    void aFirstPickIsFreeGivesTheStarterItemsAndPlaysTheCeremony() {
        host = Stage.fresh();
        List<String> screen = host.line("/valorrole choose @s");
        for (String card : List.of("Guardian", "Warrior", "Hunter", "Cleric", "Warlock", "Choose Guardian", "Back")) {
            assertTrue(screen.contains("[screen text] " + card), card);
        }
        // the button settles before it takes a click
        host.line("press Choose Guardian");
        // The early press was ignored: the player still has no role.
        assertTrue(Roles.of(host.player).isEmpty());
        host.line("tick 10");
        // The same press after ten ticks is taken, and its output is kept so the ceremony's sound
        // line can be looked for.
        List<String> seen = host.line("press Choose Guardian");
        assertEquals(GUARDIAN, Roles.of(host.player).orElseThrow());
        // Both starter items must be somewhere in the inventory, not in any given slot.
        assertTrue(host.player.method_31548().method_18862(java.util.Set.of(class_1802.field_8255, class_1802.field_8371)));
        assertTrue(seen.stream().anyMatch(line -> line.contains("goat_horn")), seen::toString);
        assertTrue(RoleCeremony.isPlaying(host.player));
        // A successful pick leaves the client with no screen.
        assertNull(host.client.field_1755);
    }

    @Test
    void aChangePaysTheChangeCostThroughCoins() {
        host = Stage.fresh();
        // The role is set by command first, so the screen opens as a change and not as a first
        // pick.
        host.line("/valorrole set @s valor_core:warrior");
        Stage.coins(host, 25_000);
        List<String> screen = host.line("/valorrole choose @s");
        assertTrue(screen.contains("[screen] RoleSelectScreen: Change your role"), screen::toString);
        // Worked cost: the change costs 20_000 bronze, shown as 2 gold, against the 25_000
        // carried, shown as 2 gold, 50 silver.
        assertTrue(screen.contains("[screen text] Costs 2 gold; you carry 2 gold, 50 silver."), screen::toString);
        host.line("tick 10");
        host.line("press Become a Guardian");
        assertEquals(GUARDIAN, Roles.of(host.player).orElseThrow());
        // 25_000 less the 20_000 change cost leaves 5_000.
        assertEquals(5_000, Coins.balance(host.player));
    }

    @Test
    void aPickIsRefusedWhenPoorOrOutOfDate() {
        host = Stage.fresh();
        host.line("/valorrole set @s valor_core:warrior");
        Stage.coins(host, 20_000);
        host.line("/valorrole choose @s");
        host.line("tick 10");
        // the coin is gone by the time the choice reaches the server
        Stage.coins(host, 100);
        // The screen was opened with 20_000, enough for the change, so the purse is checked again
        // when the press arrives, and 100 is refused.
        assertTrue(host.line("press Become a Guardian").contains("[action bar] You don't carry enough coin for that"));
        assertEquals(WARRIOR, Roles.of(host.player).orElseThrow());
        // A refused choice still closes the screen.
        assertNull(host.client.field_1755);

        Stage.coins(host, 20_000);
        host.line("/valorrole choose @s");
        host.line("tick 10");
        // The role changes after the screen opened, so the pending change from warrior no longer
        // matches what the server holds.
        host.line("/valorrole set @s valor_core:hunter");
        assertTrue(host.line("press Become a Guardian").contains("[action bar] That choice is out of date"));
        assertEquals("valor_core:hunter", Roles.of(host.player).orElseThrow().toString());
        // A refusal charges nothing: the purse keeps its 20_000.
        assertEquals(20_000, Coins.balance(host.player));
    }

    @Test
    void theScreenRefusesSpectatorsOffersNoOwnRoleAndGoesBack() {
        host = Stage.fresh();
        // In this game mode the command answers with a refusal in chat and opens no screen.
        host.player.method_7336(net.minecraft.class_1934.field_9219);
        assertTrue(host.line("/valorrole choose @s").contains("[chat] No role choice for Player"));
        host.player.method_7336(net.minecraft.class_1934.field_9215);
        host.line("/valorrole set @s valor_core:guardian");
        // the own role is never pre-selected, and its card says so
        List<String> screen = host.line("/valorrole choose @s");
        assertTrue(screen.contains("[screen text] Become a Warrior"), screen::toString);
        // The player is a Guardian here, so no card offers to become one.
        assertFalse(screen.contains("[screen text] Become a Guardian"), screen::toString);
        // Back leaves on both sides with nothing chosen
        host.line("press Back");
        assertNull(host.client.field_1755);
        assertEquals(host.player.field_7498, host.player.field_7512);
        assertEquals(GUARDIAN, Roles.of(host.player).orElseThrow());
    }

    @Test
    void trainingChangingAndRelearningKeepToTheirRules() {
        host = Stage.fresh();
        // With no role yet there is nothing to change or relearn, and a role id that was never
        // loaded cannot be trained.
        assertFalse(RoleTrainers.change(host.player, WARRIOR));
        assertFalse(RoleTrainers.relearn(host.player, WARRIOR));
        assertFalse(RoleTrainers.train(host.player, class_2960.method_60655("valor_core", "nobody")));
        // A first training succeeds with an empty purse; afterwards the player holds warrior, so
        // training another role or changing to warrior fails.
        assertTrue(RoleTrainers.train(host.player, WARRIOR));
        assertFalse(RoleTrainers.train(host.player, GUARDIAN));
        assertFalse(RoleTrainers.change(host.player, WARRIOR));
        // too poor: nothing changes and the player is told
        Stage.coins(host, 19_999);
        // 19_999 is one bronze short of the 20_000 change cost.
        assertFalse(RoleTrainers.canAfford(host.player, GUARDIAN, RoleTrainers.Step.CHANGE));
        assertFalse(RoleTrainers.change(host.player, GUARDIAN));
        assertTrue(host.seen().contains("[action bar] You don't carry enough coin for that"));
        assertEquals(19_999, Coins.balance(host.player));
        // Relearning the held role is cheaper: 19_999 minus 2_000 leaves 17_999.
        assertTrue(RoleTrainers.relearn(host.player, WARRIOR));
        assertEquals(17_999, Coins.balance(host.player));
        // A role that is not loaded has no price, and cost reports -1.
        assertEquals(-1, RoleTrainers.cost(class_2960.method_60655("valor_core", "nobody"), RoleTrainers.Step.RESPEC));
        assertEquals("1 gold, 5 bronze", RoleTrainers.coins(10_005).getString());
        // A zero amount reads as the word nothing.
        assertEquals("nothing", RoleTrainers.coins(0).getString());
    }
}
