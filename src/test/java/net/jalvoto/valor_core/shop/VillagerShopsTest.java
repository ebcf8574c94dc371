/*
 * Checks that a villager's trade interaction is handed to the valor_core shop for its profession.
 * The spawn helper runs a spawn command and finds the new entity by name in the player's world.
 * The villager helper then gives it a profession, which shopFor reads. The first test opens a
 * farmer's shop, buys bread through it and walks away to end the deal. The second shows which
 * villagers, players and traders the takeover accepts.
 */
package net.jalvoto.valor_core.shop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.StreamSupport;

import example.Host;
import net.minecraft.class_1297;
import net.minecraft.class_1646;
import net.minecraft.class_3852;
import net.minecraft.class_3988;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** A villager's trade screen handed over to its profession's shop, the keeper staying in the deal. */
class VillagerShopsTest {
    @AfterEach
    void tidy() {
        // Resets through Counter.fresh after every test, as each test also does at its start.
        Counter.fresh();
    }

    private static class_1297 spawn(Host host, String type, int x, String name) {
        host.line("spawn " + type + " " + x + " 64 3 " + name);
        // Keeps the last entity with that name in the world's iteration order, and throws if none
        // was spawned.
        return StreamSupport.stream(host.player.method_51469().method_27909().spliterator(), false)
                .filter(entity -> entity.method_5477().getString().equals(name)).reduce((a, b) -> b).orElseThrow();
    }

    private static class_1646 villager(Host host, int x, String name, class_3852 profession) {
        class_1646 villager = (class_1646) spawn(host, "minecraft:villager", x, name);
        villager.method_7195(villager.method_7231().method_16921(profession));
        return villager;
    }

    @Test
    void aFarmerOpensTheFarmersShopUnderItsNameAndTradesAsTheMerchant() {
        Host host = Counter.fresh();
        class_1646 hob = villager(host, 1002, "Hob", class_3852.field_17056);
        // Gives the player coins to pay for the purchase below.
        Counter.give(host, "numismatic-overhaul:bronze_coin", 5);
        // vanilla sets the customer before it would send the offers
        hob.method_8259(host.player);
        assertTrue(VillagerShops.openInstead(hob, host.player, hob.method_5476()));
        assertTrue(host.seen().contains("[screen] ShopScreen: Hob"));
        // The keeper in the open menu's view is this villager's entity id, so the trade is made
        // with this villager.
        assertEquals(hob.method_5628(), ((ShopMenu) host.client.field_1724.field_7512).view().keeper());

        host.line("shop buy minecraft:bread");
        List<String> seen = host.line("shop trade");
        assertTrue(seen.stream().anyMatch(line -> line.startsWith("[sound] minecraft:entity.villager.yes")), seen::toString);
        assertEquals(1, Counter.carried(host, "minecraft:bread"));

        // walking off ends the deal and frees the villager
        host.line("tp 1040 64 0");
        // The deal is checked again on this tick, after the teleport.
        host.line("tick");
        assertNull(host.client.field_1755);
        assertNull(hob.method_8257());
        // Removes Hob so a later lookup by name can't find this villager.
        hob.method_31472();
    }

    @Test
    void onlyLoadedShopsTakeOverAndOnlyForServerPlayers() {
        Host host = Counter.fresh();
        class_1646 nitwit = villager(host, 1004, "Dim", class_3852.field_17062);
        assertEquals("valor_core:villager/nitwit", VillagerShops.shopFor(nitwit).toString());
        // The nitwit has a shop id, yet no screen opens, because only loaded shops take over.
        assertFalse(VillagerShops.openInstead(nitwit, host.player, nitwit.method_5476()));
        class_1646 farmer = villager(host, 1006, "Tam", class_3852.field_17056);
        // The client's own player is refused, and no screen is set on the client.
        assertFalse(VillagerShops.openInstead(farmer, host.client.field_1724, farmer.method_5476()));
        assertNull(host.client.field_1755);

        class_3988 trader = (class_3988) spawn(host, "minecraft:wandering_trader", 1008, "Wen");
        assertSame(VillagerShops.WANDERING_TRADER, VillagerShops.shopFor(trader));
        assertTrue(VillagerShops.isVillagers(VillagerShops.WANDERING_TRADER));
        // The check goes by namespace, so the same villager path under another namespace is not a
        // villager shop.
        assertFalse(VillagerShops.isVillagers(net.minecraft.class_2960.method_60655("other", "villager/farmer")));
        for (class_1297 entity : List.of(nitwit, farmer, trader)) entity.method_31472();
    }
}
