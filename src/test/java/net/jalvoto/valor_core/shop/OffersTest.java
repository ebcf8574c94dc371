/*
 * Checks Offers.sells and Offers.locked against shops and lines built in the test, with ShopState
 * books supplying stock use. Prices and rotation are read at chosen times. The tests step in units
 * of 1000 and check that a value at t still holds at t + 999, matching the 1000 given twice to
 * each helper shop. Role and season are forced through ShopRoles.test and Seasons.force, and the
 * Counter.fresh reset after each test clears both so later tests don't inherit them.
 */
package net.jalvoto.valor_core.shop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import example.Host;
import net.minecraft.class_2960;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import sereneseasons.api.season.SeasonHelper;

/** What a player is offered: drifting and seasonal prices, rotation, restock, locks and hidden bought gear. */
class OffersTest {
    private static final class_2960 WARRIOR = class_2960.method_60655("valor_core", "warrior");

    /**
     * Builds a line priced from min to max with a one-item stack and a restock of 100; stock 0
     * means unlimited, as the free line's -1 left shows.
     */
    private static ShopEntry line(String item, long min, long max, int stock, Set<String> seasons, Map<String, Float> factors,
                                  List<class_2960> roles) {
        return new ShopEntry(item, Counter.stack(item, 1), min, max, stock, 100, seasons, factors, roles, 1);
    }

    /**
     * A fixed-price, unlimited line with no season or role rules.
     */
    private static ShopEntry line(String item, long price) {
        return line(item, price, price, 0, Set.of(), Map.of(), List.of());
    }

    /**
     * No keeper and no buys; offers 0 lists every line, while a positive count shows that many per
     * window.
     */
    private static Shop shop(String path, int offers, List<ShopEntry> sells) {
        return new Shop(class_2960.method_60655("valor_core", path), Optional.empty(), offers, 1000, 1000, sells, List.of());
    }

    /**
     * The player's stored book for the shop, looked up through ShopState by the shop's id.
     */
    private static ShopState.Book book(Host host, Shop shop) {
        return ShopState.of(host.player).book(host.player, shop.id());
    }

    @AfterEach
    void tidy() {
        Counter.fresh();
    }

    @Test
    void pricesDriftInsideTheirBandPerPeriodAndScaleBySeason() {
        Host host = Counter.fresh();
        Shop shop = shop("test/drift", 0, List.of(line("minecraft:bread", 10, 14, 0, Set.of(), Map.of("winter", 1.5F), List.of())));
        Set<Long> seen = new HashSet<>();
        for (long period = 0; period < 60; period++) {
            // Each period is sampled at its start, period * 1000.
            long price = Offers.sells(host.player, shop, book(host, shop), period * 1000).get(0).price();
            assertTrue(price >= 10 && price <= 14, "price " + price);
            // the same all period long, whatever the book
            assertEquals(price, Offers.sells(host.player, shop, new ShopState.Book(period, Map.of()), period * 1000 + 999).get(0).price());
            seen.add(price);
        }
        // Sixty periods reach all five whole prices from 10 to 14, so the drift covers both ends
        // of the band.
        assertEquals(5, seen.size());

        Shop fixed = shop("test/fixed", 0, List.of(line("minecraft:bread", 10, 10, 0, Set.of(), Map.of("winter", 1.5F), List.of())));
        Seasons.force("winter");
        // 10 × 1.5 = 15 under a forced winter.
        assertEquals(15, Offers.sells(host.player, fixed, book(host, fixed), 0).get(0).price());
        // Clearing the force lets Seasons.current read the season from Serene Seasons instead.
        Seasons.force(null);
        // Serene Seasons' own season, read through its api
        SeasonHelper.setSubSeason(host.overworld, "late_winter");
        try {
            // The sub-season late_winter counts as winter.
            assertEquals(Optional.of("winter"), Seasons.current(host.server));
            assertEquals(15, Offers.sells(host.player, fixed, book(host, fixed), 0).get(0).price());
        } finally {
            // Restored in finally, so a failed assertion doesn't leave the world in winter for
            // later tests.
            SeasonHelper.setSubSeason(host.overworld, "early_spring");
        }
    }

    @Test
    void rotatingShopsShowTheirCountPerWindowInTheirOwnOrder() {
        Host host = Counter.fresh();
        List<String> items = List.of("minecraft:bread", "minecraft:apple", "minecraft:book", "minecraft:paper", "minecraft:stick");
        Shop shop = shop("test/rotating", 2, items.stream().map(item -> line(item, 1)).toList());
        ShopState.Book book = book(host, shop);
        Set<List<String>> windows = new HashSet<>();
        // Twenty windows, each checked at its start and at its last instant.
        for (long window = 0; window < 20; window++) {
            List<String> shown = Offers.sells(host.player, shop, book, window * 1000).stream().map(offer -> offer.entry().key()).toList();
            assertEquals(2, shown.size());
            // The two lines shown keep the shop's list order, whichever two the window picks.
            assertTrue(items.indexOf(shown.get(0)) < items.indexOf(shown.get(1)), shown::toString);
            assertEquals(shown, Offers.sells(host.player, shop, book, window * 1000 + 999).stream().map(offer -> offer.entry().key()).toList());
            windows.add(shown);
        }
        // More than one distinct pair over twenty windows shows that the selection really rotates.
        assertTrue(windows.size() > 1);
        // the shipped apothecary shows one of its two sells at a time
        Shop apothecary = Shops.get(class_2960.method_60655("valor_core", "keep/apothecary")).orElseThrow();
        assertEquals(1, Offers.sells(host.player, apothecary, book(host, apothecary), 0).size());
    }

    @Test
    void limitedLinesRefillWholeOnceTheirRestockHasPassedSinceTheFirstUse() {
        Host host = Counter.fresh();
        ShopEntry bread = line("minecraft:bread", 1, 1, 5, Set.of(), Map.of(), List.of());
        // A bare book with a mutable map, because use writes into it; the map starts empty, so the
        // line is untouched.
        ShopState.Book book = new ShopState.Book(1, new java.util.HashMap<>());
        assertEquals(5, book.left("sell/bread", bread, 0));
        // The first use at 1000 starts the restock clock: 1000 + 100 = 1100.
        book.use("sell/bread", bread, 2, 1000);
        // later use doesn't move the clock
        book.use("sell/bread", bread, 4, 1050);
        // 2 + 4 = 6 used from a stock of 5 reads as 0 left, never negative.
        assertEquals(0, book.left("sell/bread", bread, 1099));
        // refillAt gives the refill time while one is pending, and 0 once the stock is whole again
        // at 1100.
        assertEquals(1100, book.refillAt("sell/bread", 1099));
        assertEquals(5, book.left("sell/bread", bread, 1100));
        assertEquals(0, book.refillAt("sell/bread", 1100));
        Shop shop = shop("test/stocked", 0, List.of(bread));
        // An unlimited line reports -1 left.
        assertEquals(-1, Offers.sells(host.player, shop("test/free", 0, List.of(line("minecraft:bread", 1))), book, 0).get(0).left());
        // The player's own book has no use of this line, so all 5 are left.
        assertEquals(5, Offers.sells(host.player, shop, book(host, shop), 0).get(0).left());
    }

    @Test
    void roleAndSeasonLockedLinesShowLockedWithTheirReason() {
        Host host = Counter.fresh();
        Shop shop = shop("test/locks", 0, List.of(line("minecraft:bread", 1),
                line("minecraft:apple", 1, 1, 0, Set.of(), Map.of(), List.of(WARRIOR, class_2960.method_60655("valor_core", "hunter"))),
                line("minecraft:paper", 1, 1, 0, Set.of("winter", "autumn"), Map.of(), List.of())));
        // A cleric in summer matches neither the apple's roles nor the paper's seasons.
        ShopRoles.test(host.player, class_2960.method_60655("valor_core", "cleric"));
        Seasons.force("summer");
        assertEquals(List.of("minecraft:bread"), Offers.sells(host.player, shop, book(host, shop), 0).stream().map(o -> o.entry().key()).toList());
        // Locked lines come in shop order with one reason each; the seasons declared as winter,
        // autumn read back as autumn and winter.
        assertEquals(List.of("For the Warrior or Hunter", "Only in autumn and winter"),
                Offers.locked(host.player, shop, book(host, shop), 0, true).stream().map(locked -> locked.reason().getString()).toList());
        ShopRoles.test(host.player, WARRIOR);
        Seasons.force("winter");
        assertEquals(3, Offers.sells(host.player, shop, book(host, shop), 0).size());
        assertTrue(Offers.locked(host.player, shop, book(host, shop), 0, true).isEmpty());

        // a rotating shop leaves other roles' lines out altogether
        ShopRoles.test(host.player, class_2960.method_60655("valor_core", "cleric"));
        Seasons.force("summer");
        // The same lines with offers 5: the apple's role lock drops it from the locked list, while
        // the paper's season lock still shows.
        Shop rotating = shop("test/rotating_locks", 5, shop.sells());
        assertEquals(List.of("minecraft:paper"), Offers.locked(host.player, rotating, book(host, rotating), 0, true).stream()
                .map(locked -> locked.offer().entry().key()).toList());
    }

    @Test
    void villagerShopsHideBoughtGear() {
        Host host = Counter.fresh();
        List<ShopEntry> lines = List.of(line("minecraft:iron_sword", 50), line("minecraft:bread", 1));
        Shop villagers = shop("villager/test_smith", 0, lines);
        Shop keep = shop("keep/test_smith", 0, lines);
        // The villager/ shop offers one of the two lines and locks none, while the keep shop with
        // the same lines offers both.
        assertEquals(1, Offers.sells(host.player, villagers, book(host, villagers), 0).size());
        assertTrue(Offers.locked(host.player, villagers, book(host, villagers), 0, true).isEmpty());
        assertEquals(2, Offers.sells(host.player, keep, book(host, keep), 0).size());
        // The two shops differ only in their id path, so isVillagers is decided by the id.
        assertNotEquals(villagers.isVillagers(), keep.isVillagers());
    }
}
