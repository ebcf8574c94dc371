/*
 * Loads shops through ShopLoader and reads them back through Shops. The first test checks fields
 * of the shipped data. The second feeds hand-written JSON to ShopLoader.apply, which replaces the
 * whole loaded set. So it saves the shipped shops first and puts them back with Shops.loaded in
 * finally, leaving the shipped data for later tests.
 */
package net.jalvoto.valor_core.shop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import example.Host;
import net.minecraft.class_2960;
import org.junit.jupiter.api.Test;

/** The shipped shops load; a bad line skips only itself, a bad file only its shop, and optional mods' lines sleep. */
class ShopLoaderTest {
    @Test
    void theShippedShopsLoadWithTheirLines() {
        Counter.fresh();
        for (String id : List.of("villager/farmer", "keep/provisioner", "keep/apothecary", "keep/scribe")) {
            Shop shop = Shops.get(class_2960.method_60655("valor_core", id)).orElseThrow();
            assertFalse(shop.sells().isEmpty() || shop.buys().isEmpty(), id);
        }
        ShopEntry wheat = Shops.get(Counter.FARMER).orElseThrow().buys().get(0);
        // The farmer buys wheat in stacks of 16, 8 such lots per restock.
        assertEquals(16, wheat.item().method_7947());
        assertEquals(8, wheat.stock());
        ShopEntry bread = Shops.get(Counter.PROVISIONER).orElseThrow().sells().get(0);
        // Bread drifts between 8 and 12 and restocks after 12000.
        assertEquals(List.of(8L, 12L, 12000L), List.of(bread.minPrice(), bread.maxPrice(), (long) bread.restock()));
        // The provisioner's second sell costs 1.5 times as much in autumn.
        assertEquals(1.5F, Shops.get(Counter.PROVISIONER).orElseThrow().sells().get(1).seasonPrices().get("autumn"));
    }

    @Test
    void badLinesAndFilesAreSkippedAlone() {
        Host host = Counter.fresh();
        Map<class_2960, Shop> shipped = new HashMap<>();
        Shops.ids().forEach(id -> shipped.put(id, Shops.get(id).orElseThrow()));
        Map<class_2960, JsonElement> files = new HashMap<>();
        // Only three of these sixteen lines survive: the first bread, the third with its count of
        // 2, and the paper, whose unknown colour field is ignored. The others are each skipped for
        // lacking a price or item, a reversed range, a zero price, stock or factor, an unknown
        // season, an inscription, a coin, an unregistered item or another mod's id.
        files.put(class_2960.method_60655("test", "market"), JsonParser.parseString("""
                {"offers": 0, "sells": [
                  {"item": "minecraft:bread", "price": 2},
                  {"item": "minecraft:bread"},
                  {"item": {"id": "minecraft:bread", "count": 2}, "price": 3},
                  {"price": 1},
                  {"item": "minecraft:book", "inscription": "minecraft:sharpness", "price": 1},
                  {"item": {"count": 2}, "price": 1},
                  {"item": "minecraft:book", "price": {"min": 5, "max": 3}},
                  {"item": "minecraft:book", "price": 0},
                  {"item": "minecraft:book", "price": 1, "stock": 0},
                  {"item": "minecraft:book", "price": 1, "seasons": ["monsoon"]},
                  {"item": "minecraft:book", "price": 1, "season_prices": {"winter": 0}},
                  {"item": "numismatic-overhaul:gold_coin", "price": 1},
                  {"item": "minecraft:no_such_thing", "price": 1},
                  {"item": "othermod:thing", "price": 1},
                  {"inscription": "othermod:charm", "price": 1},
                  {"item": "minecraft:paper", "price": 1, "colour": "red"}
                ]}"""));
        // A JSON array, not an object, so this shop is not loaded.
        files.put(class_2960.method_60655("test", "broken"), JsonParser.parseString("[1, 2]"));
        // A negative offers count drops the whole file.
        files.put(class_2960.method_60655("test", "negative"), JsonParser.parseString("{\"offers\": -1}"));
        files.put(class_2960.method_60655("test", "empty"), JsonParser.parseString("{}"));
        try {
            new ShopLoader(host.registries).apply(files, null, null);
            // Only empty and market remain and the shipped ids are gone, since apply replaces the
            // whole set.
            assertEquals(List.of("test:empty", "test:market"), Shops.ids().stream().map(class_2960::toString).sorted().toList());
            // the line without a price still took its number
            assertEquals(List.of("minecraft:bread", "minecraft:bread#3", "minecraft:paper"),
                    Shops.get(class_2960.method_60655("test", "market")).orElseThrow().sells().stream().map(ShopEntry::key).toList());
            assertTrue(Shops.get(class_2960.method_60655("test", "empty")).orElseThrow().sells().isEmpty());
        } finally {
            // Puts the shipped shops back even when an assertion fails.
            Shops.loaded(shipped);
        }
        assertTrue(Shops.exists(Counter.FARMER));
    }
}
