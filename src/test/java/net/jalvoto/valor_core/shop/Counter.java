package net.jalvoto.valor_core.shop;

import com.glisco.numismaticoverhaul.ModComponents;

import example.Host;
import net.jalvoto.valor_core.Game;
import net.jalvoto.valor_core.role.Roles;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/** The shop tests' player, in x 1000-1999: no screen, empty inventory and purse, no role or forced season, fresh books. */
final class Counter {
    static final class_2960 FARMER = class_2960.method_60655("valor_core", "villager/farmer");
    static final class_2960 PROVISIONER = class_2960.method_60655("valor_core", "keep/provisioner");

    private Counter() {
    }

    static Host fresh() {
        Host host = Game.host();
        host.line("close");
        host.player.method_31548().method_5448();
        host.client.field_1724.method_31548().method_5448();
        ModComponents.CURRENCY.get(host.player).setValue(0);
        ShopRoles.test(host.player, null);
        Roles.clear(host.player);
        Seasons.force(null);
        ShopState.of(host.player).reset(null);
        host.line("tp 1000 64 0");
        host.line("tick");
        host.seen();
        return host;
    }

    /** Puts the stack in the server player's inventory. */
    static void give(Host host, String item, int count) {
        host.player.method_31548().method_7398(stack(item, count));
    }

    static class_1799 stack(String item, int count) {
        return new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(item)), count);
    }

    /** How many of the item the server player carries. */
    static int carried(Host host, String item) {
        return DealGoods.carried(host.player.method_31548(), stack(item, 1));
    }

    static long purse(Host host) {
        return ModComponents.CURRENCY.get(host.player).getValue();
    }
}
