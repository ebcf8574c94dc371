package net.jalvoto.valor_core.smith;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;

import org.junit.jupiter.api.Test;

import example.Host;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.jalvoto.valor_core.Game;
import net.jalvoto.valor_core.shop.Shops;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_9274;
import net.minecraft.class_9285;
import net.minecraft.class_9334;

/** The rules the smith's jobs rest on: refusals in order, scaling by kind and tier, slots and prices. */
class SmithingTest {
    private static class_1799 sword(int tier) {
        return Bench.upgraded(new class_1799(class_1802.field_8371), tier);
    }

    @Test
    void upgradeRefusalsComeInOrder() {
        Game.host();
        assertEquals("valor_core.smith.refused.no_gear", Bench.key(Smithing.upgradeRefusal(class_1799.field_8037)));
        assertEquals("valor_core.smith.refused.tool", Bench.key(Smithing.upgradeRefusal(new class_1799(class_1802.field_8091))));
        // A bow of its own has no line a tier could raise.
        assertEquals("valor_core.smith.refused.no_stat", Bench.key(Smithing.upgradeRefusal(new class_1799(class_1802.field_8102))));
        assertEquals("valor_core.smith.refused.max", Bench.key(Smithing.upgradeRefusal(sword(5))));
        assertNull(Bench.key(Smithing.upgradeRefusal(sword(4))));
        assertEquals("valor_core.smith.refused.repair_tool", Bench.key(Smithing.repairRefusal(new class_1799(class_1802.field_8091))));
        assertEquals("valor_core.smith.refused.not_damaged", Bench.key(Smithing.repairRefusal(sword(0))));
    }

    @Test
    void theServerRefusesAChangedPriceThenAMissingMaterialThenAShortPurse() {
        Host host = Bench.fresh(0);
        SmithMenu menu = Bench.open(host, sword(2));
        long price = menu.view().upgradeCoins();
        assertEquals("refused: The price changed. Look again.", act(host, menu, price + 1));
        // +3 takes two diamonds, named before the empty purse.
        assertEquals("refused: The smith needs 2 × Diamond.", act(host, menu, price));
        host.player.method_31548().method_7398(new class_1799(class_1802.field_8477, 2));
        assertEquals("refused: You can't afford that.", act(host, menu, price));
        assertEquals(2, SmithMenu.count(host.player.method_31548(), class_1802.field_8477));
        assertEquals(2, Upgrades.level(menu.gear()));
        host.line("close");
    }

    /** Sends an upgrade at {@code coins} as the client would, and returns the answer. */
    private static String act(Host host, SmithMenu menu, long coins) {
        ClientPlayNetworking.send(new SmithActionPayload(menu.field_7763, 0, Optional.empty(), coins));
        return Bench.answer(host.line("tick"));
    }

    @Test
    void inscribeRefusals() {
        Game.host();
        class_1799 sharpness = Bench.inscription("sharpness", 1);
        assertEquals("valor_core.smith.refused.no_gear", key(class_1799.field_8037, sharpness));
        assertEquals("valor_core.smith.refused.no_inscription", key(sword(0), new class_1799(class_1802.field_8529)));
        assertEquals("valor_core.smith.refused.unsupported", key(new class_1799(class_1802.field_8102), sharpness));
        // Mending is the warrior's; the shield is only the guardian's gear.
        assertEquals("valor_core.smith.refused.role", key(new class_1799(class_1802.field_8255), Bench.inscription("mending", 1)));
        assertEquals("valor_core.smith.refused.has", key(Bench.with(sword(0), "sharpness", 2), sharpness));
        assertEquals("valor_core.smith.refused.clashes", key(Bench.with(sword(3), "smite", 1), sharpness));
        assertEquals("valor_core.smith.refused.full_upgrade", key(Bench.with(sword(0), "unbreaking", 1), sharpness));
        class_1799 plain = Bench.with(Bench.with(new class_1799(class_1802.field_8091), "unbreaking", 1), "smite", 1);
        assertEquals("valor_core.smith.refused.full", key(plain, Bench.inscription("mending", 1)));
        // A general inscription fits any role's gear, and a picked line makes room.
        assertNull(key(new class_1799(class_1802.field_8255), Bench.inscription("unbreaking", 1)));
        assertNull(Bench.key(Smithing.inscribeRefusal(Bench.with(sword(0), "unbreaking", 1), sharpness,
                class_2960.method_60656("unbreaking"))));
    }

    private static String key(class_1799 gear, class_1799 inscription) {
        return Bench.key(Smithing.inscribeRefusal(gear, inscription, null));
    }

    @Test
    void boughtGearGainsSlotsAtTheThirdAndFifthTier() {
        Game.host();
        int[] slots = new int[6];
        for (int tier = 0; tier <= 5; tier++) slots[tier] = Smithing.slots(sword(tier));
        assertEquals(List.of(1, 1, 1, 2, 2, 3), List.of(slots[0], slots[1], slots[2], slots[3], slots[4], slots[5]));
        assertEquals(Smithing.TOOL_SLOTS, Smithing.slots(new class_1799(class_1802.field_8091)));
    }

    @Test
    void eachKindScalesItsOwnLinesByItsShareATier() {
        Game.host();
        // MELEE: the sword's 5 attack damage by 4% a tier; its attack speed stays.
        assertEquals(List.of(5.6, -2.4), amounts(sword(3), class_9274.field_49214));
        // ARMOUR: 6% a tier.
        class_1799 shield = gear(class_1802.field_8255, class_5134.field_23724, 2.0, 5);
        assertEquals(List.of(2.6), amounts(shield, class_9274.field_49215));
        // RANGED: 5% a tier on the Ranged Weapon API's damage.
        class_1799 bow = gear(class_1802.field_8102, attribute("ranged_weapon", "damage"), 6.0, 2);
        assertEquals(List.of(6.6), amounts(bow, class_9274.field_49214));
        // SPELL: 4% a tier, only for gear in valor_core:upgrade/spell_power (the test data adds the shield).
        class_6880<class_1320> fire = attribute("spell_power", "fire");
        assertEquals(List.of(4.16), amounts(gear(class_1802.field_8255, fire, 4.0, 1), class_9274.field_49215));
        assertEquals(List.of(4.0), amounts(gear(class_1802.field_8102, fire, 4.0, 1), class_9274.field_49214));
        // Untouched gear gets its own lines back.
        BiConsumer<class_6880<class_1320>, class_1322> action = (a, m) -> { };
        assertSame(action, Upgrades.scale(sword(0), Upgrades.own(sword(0)), action));
    }

    /** The amounts of the stack's lines in that slot group, as the tooltip and the wearer receive them. */
    private static List<Double> amounts(class_1799 stack, class_9274 slot) {
        List<Double> out = new ArrayList<>();
        Upgrades.own(stack).method_60618(slot, Upgrades.scale(stack, Upgrades.own(stack), (a, m) -> out.add(m.comp_2449())));
        return out.stream().map(d -> Math.round(d * 1000) / 1000.0).toList();
    }

    private static class_1799 gear(class_1792 item, class_6880<class_1320> attribute, double amount, int tier) {
        class_1799 stack = new class_1799(item);
        stack.method_57379(class_9334.field_49636, class_9285.field_49326.method_57484(attribute,
                new class_1322(class_2960.method_60655("test", "line"), amount, class_1322.class_1323.field_6328),
                item == class_1802.field_8255 ? class_9274.field_49215 : class_9274.field_49214));
        return Bench.upgraded(stack, tier);
    }

    /** Another mod's attribute, registered as that mod would. */
    private static class_6880<class_1320> attribute(String namespace, String path) {
        class_2960 id = class_2960.method_60655(namespace, path);
        return class_7923.field_41190.method_55841(id).<class_6880<class_1320>>map(h -> h).orElseGet(() -> class_2378.method_47985(
                class_7923.field_41190, id, new class_1320("attribute.name." + namespace + "." + path, 0.0, 0.0, 1024.0)));
    }

    @Test
    void pricesRepeatForTheSameStackAndFollowItsState() {
        Game.host();
        // What the sword is worth: its lowest shop price, or 1,000 when no shop sells it.
        long worth = Shops.lowestPrice(class_1802.field_8371).orElse(1_000L);
        class_1799 worn = sword(2);
        worn.method_7974(125);
        assertEquals(SmithCosts.repair(worn), SmithCosts.repair(worn.method_7972()));
        // The share worn (125 of 250) of a quarter of the worth, raised by a fifth a tier (+2).
        assertEquals(worth * 125 * 7 / (250 * 4 * 5), SmithCosts.repair(worn));
        worn.method_7974(50);
        assertEquals(worth * 50 * 7 / (250 * 4 * 5), SmithCosts.repair(worn));
        assertEquals(SmithCosts.upgrade(sword(2)), SmithCosts.upgrade(sword(2)));
        assertEquals(new SmithCosts.UpgradeCost(worth / 4, class_1802.field_8162, 0), SmithCosts.upgrade(sword(0)));
        assertEquals(new SmithCosts.UpgradeCost(worth * 3 / 4, class_1802.field_8477, 2), SmithCosts.upgrade(sword(2)));
        assertEquals(new SmithCosts.UpgradeCost(worth * 5 / 4, class_1802.field_22020, 1), SmithCosts.upgrade(sword(4)));
    }

    @Test
    void tooltipsShowSlotsAndTheUpgrade() {
        Host host = Game.host();
        List<String> lines = sword(1).method_7950(class_1792.class_9635.field_51353, host.clientPlayer, class_1836.field_41070)
                .stream().map(class_2561::getString).toList();
        assertEquals(List.of("Upgrade +1: +4% damage", "Inscriptions: 0/1"), lines.subList(1, 3));
    }
}
