package net.jalvoto.valor_core.stoneage;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Optional;

import example.Host;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.jalvoto.valor_core.Game;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_173;
import net.minecraft.class_181;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_47;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8567;
import net.minecraft.class_1802;

import org.junit.jupiter.api.Test;

/** The loot gate: which stacks a chest's loot loses near the world spawn. */
class StoneAgeLootTest {
    private final Host host = Game.host();

    /**
     * A one-stack chest table as the game loads it (its MODIFY listeners run on the builder), rolled at this offset
     * from the world spawn of {@code level}; the items it yields.
     */
    static List<class_1792> roll(Host host, class_3218 level, class_1792 item, double dx, double dz) {
        class_52.class_53 table = class_52.method_324().method_334(class_173.field_1179).drop(new class_1799(item));
        class_5321<class_52> key = class_5321.method_29179(class_5321.method_29180(class_2960.method_60656("loot_table")),
                class_2960.method_60656("chests/test"));
        LootTableEvents.MODIFY.invoker().modifyLootTable(key, table, LootTableSource.VANILLA, host.registries);
        class_2338 spawn = level.method_43126();
        class_8567 parameters = new class_8567.class_8568(level)
                .method_51874(class_181.field_24424, new class_243(spawn.method_10263() + dx, 70, spawn.method_10260() + dz))
                .method_51875(class_173.field_1179);
        return table.method_338().method_319(new class_47.class_48(parameters).method_309(Optional.empty())).stream()
                .map(class_1799::method_7909).toList();
    }

    @Test
    void onlyOriginsStrictlyBeyondTheRadiusKeepGatedItems() {
        // 300 by 400 is 500 away, inside 512; 513 away along x is outside
        assertEquals(List.of(), roll(host, host.overworld, class_1802.field_8371, 300, 400));
        assertEquals(List.of(class_1802.field_8371), roll(host, host.overworld, class_1802.field_8371, StoneAgeLoot.RADIUS + 1, 0));
    }

    @Test
    void sparedUngatedAndOtherDimensionLootIsKept() {
        // the wooden axe is gated (as an axe) and spared; bread is not gated at all
        assertEquals(List.of(class_1802.field_8406), roll(host, host.overworld, class_1802.field_8406, 0, 0));
        assertEquals(List.of(class_1802.field_8229), roll(host, host.overworld, class_1802.field_8229, 0, 0));
        class_3218 dream = host.server.method_3847(class_5321.method_29179(class_7924.field_41223,
                class_2960.method_60655("valor_core", "dream")));
        assertEquals(List.of(class_1802.field_8371), roll(host, dream, class_1802.field_8371, 0, 0));
    }
}
