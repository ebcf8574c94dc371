/*
 * Opens the farmer shop and checks both the text the host reports and the ShopView held by the
 * client's ShopMenu. It then drives trades through the host's shop commands, which the client
 * sends to the server as a ShopTradePayload. Tests also call ShopMenu.trade directly to feed the
 * server payloads that the screen would refuse. The server answers with a shop_view payload whose
 * done flag and message give the verdict.
 */
package net.jalvoto.valor_core.shop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import example.Host;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The shop screen opens with its stock and the player's coins; a buy and a sell go through the payloads. */
class ShopScreenTest {
    @AfterEach
    void tidy() {
        Counter.fresh();
    }

    @Test
    void openingShowsTheTitleTheStockWithPricesAndTheCoins() {
        Host host = Counter.fresh();
        Counter.give(host, "numismatic-overhaul:bronze_coin", 42);
        assertTrue(Shops.open(host.player, Counter.FARMER));
        List<String> seen = host.seen();
        assertTrue(seen.contains("[screen] ShopScreen: Farmer"), seen::toString);
        assertTrue(seen.contains("[screen text] For sale"), seen::toString);
        // 42 bronze coins at 1 each show as 42.
        assertTrue(seen.contains("[screen text] 42"), seen::toString);
        // the client's menu holds the view the opening data carried
        ShopView view = ((ShopMenu) host.client.field_1724.field_7512).view();
        // Sells keep the shop's order; bread costs 3, and the wheat buy line has its full 8 lots.
        assertEquals(List.of("minecraft:bread", "minecraft:apple"), view.sells().stream().map(ShopView.Line::key).toList());
        assertEquals(3, view.sells().get(0).price());
        assertEquals(8, view.buys().get(0).left());
        // Opened without an entity, so keeper reads -1.
        assertEquals(-1, view.keeper());
        assertEquals(42, view.money());
        // an unknown shop opens nothing
        assertFalse(Shops.open(host.player, net.minecraft.class_2960.method_60655("valor_core", "keep/nobody")));
    }

    @Test
    void aBuyAndASellSettleOnlyTheNetCoinsThroughThePayloads() {
        Host host = Counter.fresh();
        Counter.give(host, "numismatic-overhaul:bronze_coin", 42);
        Counter.give(host, "minecraft:wheat", 20);
        host.line("/valorshop open valor_core:villager/farmer");
        host.line("shop buy minecraft:bread 2");
        host.line("shop sell minecraft:wheat");
        List<String> seen = host.line("shop trade");
        // The basket carries one wheat lot at 2 and two bread at 3, tagged with the open
        // container's id.
        assertTrue(seen.contains("[payload] C2S valor_core:shop_trade ShopTradePayload[containerId=" + host.player.field_7512.field_7763
                + ", sell=[Part[key=minecraft:wheat, price=2, units=1]], buy=[Part[key=minecraft:bread, price=3, units=2]]]"), seen::toString);
        assertTrue(seen.stream().anyMatch(line -> line.startsWith("[payload] S2C valor_core:shop_view") && line.contains("done=true")
                && line.contains("message=Optional[Traded]")), seen::toString);
        assertEquals(2, Counter.carried(host, "minecraft:bread"));
        // 20 - 16 = 4 wheat left after one lot.
        assertEquals(4, Counter.carried(host, "minecraft:wheat"));
        // 42 - 6 + 2: four bronze coins paid, nothing into the purse
        assertEquals(38, Counter.carried(host, "numismatic-overhaul:bronze_coin"));
        assertEquals(0, Counter.purse(host));
        // One of the wheat line's 8 lots is used.
        assertEquals(7, ((ShopMenu) host.player.field_7512).view().buys().get(0).left());

        // one line bought names it
        host.line("shop buy minecraft:apple");
        seen = host.line("shop trade");
        assertTrue(seen.stream().anyMatch(line -> line.contains("message=Optional[Bought 4 × ")), seen::toString);
        host.line("shop leave");
        // Leaving closes the screen on the client side.
        assertNull(host.client.field_1755);
        assertEquals(host.player.field_7498, host.player.field_7512);
    }

    @Test
    void theScreenRefusesWhatTheServerWouldAndAnswersCarryTheVerdict() {
        Host host = Counter.fresh();
        host.line("/valorshop open valor_core:villager/farmer");
        host.line("shop buy minecraft:bread");
        List<String> seen = host.line("shop trade");
        // With no coins the screen refuses the buy itself, so nothing is sent to the server.
        assertFalse(seen.stream().anyMatch(line -> line.contains("C2S")), seen::toString);
        // the ledger wraps the reason
        assertTrue(seen.contains("[screen text] You can't") && seen.contains("[screen text] afford that."), seen::toString);

        // a stale price reaches the server, which answers with the refusal and a fresh view
        ShopMenu.trade(host.player, new ShopTradePayload(host.player.field_7512.field_7763, List.of(),
                List.of(new ShopTradePayload.Part("minecraft:bread", 2, 1))));
        seen = host.seen();
        assertTrue(seen.stream().anyMatch(line -> line.contains("done=false, message=Optional[The price changed.")), seen::toString);
        // a payload for another container gets no answer
        ShopMenu.trade(host.player, new ShopTradePayload(99, List.of(), List.of(new ShopTradePayload.Part("minecraft:bread", 3, 1))));
        assertFalse(host.seen().stream().anyMatch(line -> line.contains("shop_view")));
    }
}
