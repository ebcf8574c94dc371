/*
 * Calls Trading.deal directly on a stall shop built in the test, then checks the Outcome and the
 * items and purse that follow, so each refusal is tested without a screen. stall() builds the shop
 * anew for each deal, but the player's ShopState book lasts through a test, so later calls see
 * stock that earlier ones used. Coins.take is checked on its own for the order coins are spent in
 * and for where change goes.
 */
package net.jalvoto.valor_core.shop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import example.Host;
import net.minecraft.class_2960;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The rules of a buy: the whole basket or nothing, each refusal, and paying with carried coins. */
class TradingTest {
    /**
     * Sells bread (3), 2 apples at most (5 each) and a golden apple (Long.MAX_VALUE); buys lots of 16 wheat (2, 3 lots at most)
     * and one stick (1). Made once the game runs, as items register with it.
     */
    private static Shop stall() {
        return new Shop(class_2960.method_60655("valor_core", "test/stall"), Optional.empty(), 0, 24000, 24000,
                List.of(line("minecraft:bread", 1, 3, 0), line("minecraft:apple", 1, 5, 2), line("minecraft:golden_apple", 1, Long.MAX_VALUE, 0)),
                List.of(line("minecraft:wheat", 16, 2, 3), line("minecraft:stick", 1, 1, 1)));
    }

    /**
     * Fixed price and a restock of 24000; count sets the stack one unit trades, and stock 0 leaves
     * the line unlimited.
     */
    private static ShopEntry line(String item, int count, long price, int stock) {
        return new ShopEntry(item, Counter.stack(item, count), price, price, stock, 24000, Set.of(), Map.of(), List.of(), 1);
    }

    private static ShopTradePayload.Part part(String key, long price, int units) {
        return new ShopTradePayload.Part(key, price, units);
    }

    /**
     * Keeps only the Outcome of the result.
     */
    private static Trading.Outcome deal(Host host, List<ShopTradePayload.Part> sell, List<ShopTradePayload.Part> buy) {
        return Trading.deal(host.player, stall(), sell, buy).outcome();
    }

    @AfterEach
    void tidy() {
        Counter.fresh();
    }

    @Test
    void aBasketThatFailsAnywhereMovesNothing() {
        Host host = Counter.fresh();
        Counter.give(host, "numismatic-overhaul:bronze_coin", 20);
        Counter.give(host, "minecraft:wheat", 10);
        // One wheat lot needs 16 but only 10 are carried, so the whole basket is refused, bread
        // included.
        assertEquals(Trading.Outcome.NONE_TO_SELL, deal(host, List.of(part("minecraft:wheat", 2, 1)), List.of(part("minecraft:bread", 3, 2))));
        assertEquals(20, Counter.carried(host, "numismatic-overhaul:bronze_coin"));
        assertEquals(10, Counter.carried(host, "minecraft:wheat"));
        assertEquals(0, Counter.carried(host, "minecraft:bread"));

        // what is sold pays for what is bought: 12 wheat more, 2 + 2 coins in, 3 out
        Counter.give(host, "minecraft:wheat", 22);
        // Two parts on the wheat line, 32 wheat, earn 4 coins and pay 3 for bread; the 1 left over
        // goes to the purse and the carried coins stay at 20.
        Trading.Result done = Trading.deal(host.player, stall(), List.of(part("minecraft:wheat", 2, 1), part("minecraft:wheat", 2, 1)),
                List.of(part("minecraft:bread", 3, 1)));
        assertTrue(done.done());
        // Both wheat parts come back as one goods entry of 32.
        assertEquals(List.of(32), done.sold().stream().map(Trading.Goods::count).toList());
        assertEquals(1, Counter.purse(host));
        assertEquals(20, Counter.carried(host, "numismatic-overhaul:bronze_coin"));
        assertEquals(0, Counter.carried(host, "minecraft:wheat"));
    }

    @Test
    void eachRefusalHasItsOutcome() throws Exception {
        Host host = Counter.fresh();
        Counter.give(host, "numismatic-overhaul:bronze_coin", 10);
        Counter.give(host, "minecraft:stick", 2);
        assertEquals(Trading.Outcome.NOTHING, deal(host, List.of(), List.of()));
        assertEquals(Trading.Outcome.GONE, deal(host, List.of(), List.of(part("minecraft:diamond", 3, 1))));
        // Zero units also reads as GONE.
        assertEquals(Trading.Outcome.GONE, deal(host, List.of(), List.of(part("minecraft:bread", 3, 0))));
        assertEquals(Trading.Outcome.CHANGED, deal(host, List.of(), List.of(part("minecraft:bread", 2, 1))));
        // Two parts for the same line must agree on its price.
        assertEquals(Trading.Outcome.CHANGED, deal(host, List.of(), List.of(part("minecraft:bread", 3, 1), part("minecraft:bread", 4, 1))));
        // Apples are limited to 2.
        assertEquals(Trading.Outcome.SHORT, deal(host, List.of(), List.of(part("minecraft:apple", 5, 3))));
        // 4 × 3 = 12 is more than the 10 coins carried.
        assertEquals(Trading.Outcome.POOR, deal(host, List.of(), List.of(part("minecraft:bread", 3, 4))));
        // Long.MAX_VALUE × 2 does not fit in a long, and the outcome is POOR.
        assertEquals(Trading.Outcome.POOR, deal(host, List.of(), List.of(part("minecraft:golden_apple", Long.MAX_VALUE, 2))));
        // The stick line takes one stick per restock.
        assertEquals(Trading.Outcome.TOO_MANY, deal(host, List.of(part("minecraft:stick", 1, 2)), List.of()));
        // The stick's 1 plus the 10 carried coins pay 5 × 2 for the apples, using up both the
        // stick line and the apple stock.
        assertEquals(Trading.Outcome.DONE, deal(host, List.of(part("minecraft:stick", 1, 1)), List.of(part("minecraft:apple", 5, 2))));
        // The stick line, already used, refuses further sales.
        assertEquals(Trading.Outcome.NOT_BUYING, deal(host, List.of(part("minecraft:stick", 1, 1)), List.of()));
        assertEquals(Trading.Outcome.SOLD_OUT, deal(host, List.of(), List.of(part("minecraft:apple", 5, 1))));

        // All 36 slots full of 64-stacks, plus 100 coins, leave room as the only reason to refuse.
        for (int slot = 0; slot < 36; slot++) host.player.method_31548().method_5447(slot, Counter.stack("minecraft:stick", 64));
        Coins.give(host.player, 100);
        assertEquals(Trading.Outcome.FULL, deal(host, List.of(), List.of(part("minecraft:bread", 3, 1))));

        // Clearing the private static key leaves Coins unable to pay the deal; the old value is
        // restored in finally so later tests can pay.
        Field key = Coins.class.getDeclaredField("key");
        key.setAccessible(true);
        Object was = key.get(null);
        key.set(null, null);
        try {
            assertEquals(Trading.Outcome.NO_COINS, deal(host, List.of(), List.of(part("minecraft:bread", 3, 1))));
        } finally {
            key.set(null, was);
        }
    }

    @Test
    void coinsAreSpentCheapestFirstWithTheChangeInThePurse() {
        Host host = Counter.fresh();
        Counter.give(host, "numismatic-overhaul:silver_coin", 1);
        Counter.give(host, "numismatic-overhaul:bronze_coin", 5);
        // One silver counts 100 and a bronze 1: 100 + 5 = 105.
        assertEquals(105, Coins.balance(host.player));
        // A take beyond the balance fails and moves nothing.
        assertFalse(Coins.take(host.player, 106));
        assertEquals(105, Coins.balance(host.player));
        // 7 spends the 5 bronze first, then breaks the silver for the other 2, leaving 98 as
        // change in the purse.
        assertTrue(Coins.take(host.player, 7));
        assertEquals(0, Counter.carried(host, "numismatic-overhaul:bronze_coin"));
        assertEquals(0, Counter.carried(host, "numismatic-overhaul:silver_coin"));
        assertEquals(98, Counter.purse(host));
        // the purse pays what carried coins can't
        Counter.give(host, "numismatic-overhaul:bronze_coin", 2);
        // 2 carried bronze plus 48 from the purse make 50, leaving 98 - 48 = 50.
        assertTrue(Coins.take(host.player, 50));
        assertEquals(50, Counter.purse(host));
        // A negative amount is refused.
        assertFalse(Coins.take(host.player, -1));
    }
}
