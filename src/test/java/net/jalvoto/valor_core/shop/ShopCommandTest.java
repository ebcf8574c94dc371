/*
 * Runs /valorshop subcommands as chat lines through the host, compares the exact feedback text,
 * then checks the ShopState books the commands change. Each test starts from Counter.fresh, so the
 * player holds no coins, no role and no forced season. The same reset runs after each test to undo
 * the role and season the commands force. The expected strings carry shipped shop data, such as
 * the farmer's bread at 3 and wheat bought in lots of 16 at 2.
 */
package net.jalvoto.valor_core.shop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import example.Host;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Job 4: /valorshop open, list, info, buy, sell, reset, role and season, with their feedback. */
class ShopCommandTest {
    @AfterEach
    void tidy() {
        Counter.fresh();
    }

    @Test
    void openListAndInfoTellWhatTheShopsHold() {
        Host host = Counter.fresh();
        assertEquals(List.of("[chat] Opened valor_core:keep/scribe for 1", "[screen] ShopScreen: Scribe"),
                host.line("/valorshop open valor_core:keep/scribe").stream().filter(line -> !line.startsWith("[screen text]")).toList());
        host.line("close");
        assertEquals(List.of("[chat] No shop valor_core:keep/nobody"), host.line("/valorshop open valor_core:keep/nobody"));
        assertEquals(List.of("[chat] 4 shops: valor_core:keep/apothecary, valor_core:keep/provisioner, valor_core:keep/scribe, "
                + "valor_core:villager/farmer"), host.line("/valorshop list"));
        // Forcing spring fixes which seasonal locks the info shows: the apple, sold only in summer
        // and autumn, is locked.
        host.line("/valorshop season spring");
        assertEquals(List.of("[chat] valor_core:keep/provisioner for Player, money 0, season spring, role none\n"
                + "  sells minecraft:bread x4 at 8 (5 left)\n"
                + "  buys minecraft:wheat x8 at 1 (no limit)\n"
                + "  sells minecraft:apple x1 at 2 (no limit), locked: Only in summer and autumn\n"
                + "  sells minecraft:golden_apple x1 at 400 (no limit), locked: For the Warrior"),
                host.line("/valorshop info valor_core:keep/provisioner"));
    }

    @Test
    void buySellAndResetTradeForPlayersAndSayWhy() {
        Host host = Counter.fresh();
        // With the empty purse and inventory left by Counter.fresh, the buy is refused as poor.
        assertEquals(List.of("[chat] Player: poor"), host.line("/valorshop buy @s valor_core:villager/farmer minecraft:bread"));
        Counter.give(host, "numismatic-overhaul:bronze_coin", 10);
        // The 10 bronze coins pay 3, leaving 7.
        assertEquals(List.of("[chat] Player bought 1 minecraft:bread for 3"),
                host.line("/valorshop buy @s valor_core:villager/farmer minecraft:bread"));
        // a stack's worth, as far as the coins reach
        assertEquals(List.of("[chat] Player bought 2 minecraft:bread for 6"),
                host.line("/valorshop buy @s valor_core:villager/farmer minecraft:bread stack"));
        assertEquals(List.of("[chat] Player: none_to_sell"), host.line("/valorshop sell @s valor_core:villager/farmer minecraft:wheat"));
        Counter.give(host, "minecraft:wheat", 64);
        // 64 wheat is four lots of 16 at 2 each, 8 coins.
        assertEquals(List.of("[chat] Player sold 64 minecraft:wheat for 8"),
                host.line("/valorshop sell @s valor_core:villager/farmer minecraft:wheat stack"));
        // The farmer has no buy line for bread, so selling it reads gone.
        assertEquals(List.of("[chat] Player: gone"), host.line("/valorshop sell @s valor_core:villager/farmer minecraft:bread"));
        // The wheat buy line starts with 8 lots and 4 have been sold.
        assertEquals(4, ShopState.of(host.player).book(host.player, Counter.FARMER).left("buy/minecraft:wheat",
                Shops.get(Counter.FARMER).orElseThrow().buys().get(0), Offers.now(host.server)));

        assertEquals(List.of("[chat] Reset valor_core:villager/farmer for 1"), host.line("/valorshop reset @s valor_core:villager/farmer"));
        assertEquals(List.of("[chat] Reset all shops for 1"), host.line("/valorshop reset @s"));
        // After the resets the line is whole again at 8.
        assertEquals(8, ShopState.of(host.player).book(host.player, Counter.FARMER).left("buy/minecraft:wheat",
                Shops.get(Counter.FARMER).orElseThrow().buys().get(0), Offers.now(host.server)));
    }

    @Test
    void roleAndSeasonAreForcedForShopsOnly() {
        Host host = Counter.fresh();
        assertEquals(List.of("[chat] Role valor_core:warrior for 1"), host.line("/valorshop role @s valor_core:warrior"));
        assertEquals(List.of("[chat] Season winter"), host.line("/valorshop season winter"));
        String info = host.line("/valorshop info valor_core:keep/provisioner").get(0);
        assertTrue(info.contains("season winter, role valor_core:warrior"), info);
        // With warrior forced, the golden apple line loses its role lock.
        assertTrue(info.contains("sells minecraft:golden_apple x1 at 400 (no limit)\n"), info);
        assertEquals(List.of("[chat] Unknown season monsoon"), host.line("/valorshop season monsoon"));
        assertEquals(List.of("[chat] Season auto"), host.line("/valorshop season auto"));
        assertEquals(List.of("[chat] Role none for 1"), host.line("/valorshop role @s none"));
        // Season auto drops the force, and the world still supplies a season.
        assertTrue(Seasons.current(host.server).isPresent());
    }
}
