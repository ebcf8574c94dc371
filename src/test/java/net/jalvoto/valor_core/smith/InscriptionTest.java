/*
 * Checks the inscription item and how the vanilla routes to enchanting are closed. Inscriptions
 * are built through the Bench helper and checked by display name, by tooltip lines and by the
 * creative tab's list. Chest loot is rolled from the opener's role pool, and the enchanting table
 * answers by game mode. The anvil, grindstone and crafting-repair checks are called directly, and
 * plain strips enchantments from live stacks and from saved item data. Tests that change the
 * player's role, game mode or the loot chance set them back before they finish.
 */
package net.jalvoto.valor_core.smith;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

import example.Host;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.jalvoto.valor_core.Game;
import net.jalvoto.valor_core.inscription.Enchanting;
import net.jalvoto.valor_core.inscription.InscriptionLoot;
import net.jalvoto.valor_core.inscription.Inscriptions;
import net.jalvoto.valor_core.registry.CreativeModeTabRegistry;
import net.jalvoto.valor_core.role.Roles;
import net.minecraft.class_1277;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_173;
import net.minecraft.class_181;
import net.minecraft.class_1934;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_47;
import net.minecraft.class_8567;

/** The inscription item and the closed vanilla routes to enchanting. */
class InscriptionTest {
    @Test
    void anInscriptionNamesItsEnchantmentAndWhoItFits() {
        Host host = Game.host();
        class_1799 general = Bench.inscription("unbreaking", 2);
        assertEquals("Inscription of Unbreaking II", general.method_7964().getString());
        assertEquals("Inscription of Mending", Bench.inscription("mending", 1).method_7964().getString());
        // Tooltip lines are read as plain strings for the client player.
        List<String> lines = general.method_7950(class_1792.class_9635.field_51353, host.clientPlayer, class_1836.field_41070)
                .stream().map(class_2561::getString).toList();
        assertTrue(lines.containsAll(List.of("Wears down more slowly.", "Fits gear of any role",
                "Take it to the smith to write it into gear.")), lines.toString());
        // Sharpness belongs to the warrior role alone, while the unbreaking tooltip says it fits
        // any role.
        assertEquals(List.of(class_2960.method_60655("valor_core", "warrior")), Inscriptions.rolesOf(Bench.enchantment("sharpness")));
        assertEquals(16, general.method_7914());
        // The creative tab lists every general and role inscription at each of its levels, up to III.
        CreativeModeTabRegistry.VALOR_CORE_GROUP.method_47306(new class_1761.class_8128(false, host.registries));
        assertEquals(List.of("Mending", "Sharpness I", "Sharpness II", "Sharpness III", "Smite I", "Smite II", "Smite III",
                "Unbreaking I", "Unbreaking II", "Unbreaking III"), CreativeModeTabRegistry.VALOR_CORE_GROUP.method_47313().stream()
                .filter(stack -> stack.method_31574(Inscriptions.ITEM))
                .map(stack -> stack.method_7964().getString().substring("Inscription of ".length())).toList());
    }

    @Test
    void chestsRollAnInscriptionFromTheOpenersPools() {
        Host host = Bench.fresh(0);
        Roles.set(host.player, class_2960.method_60655("valor_core", "warrior"));
        // The warrior's pool lists the general unbreaking first, then the warrior's sharpness,
        // smite and mending, in that order.
        assertEquals(List.of("unbreaking", "sharpness", "smite", "mending"), InscriptionLoot.pool(host.registries,
                Roles.of(host.player)).stream().map(e -> e.method_40230().orElseThrow().method_29177().method_12832()).toList());
        // Builds a chest loot context around the player, so the roll draws on that player's role.
        class_47 context = new class_47.class_48(new class_8567.class_8568(host.player.method_51469())
                .method_51874(class_181.field_24424, host.player.method_19538()).method_51874(class_181.field_1226, host.player)
                .method_51875(class_173.field_1179)).method_304(7L).method_309(Optional.empty());
        ObjectArrayList<class_1799> items = new ObjectArrayList<>();
        // Forces the chance to 1 so the outcome depends only on the container. The finally block
        // sets it back with -1 and clears the role even if an assertion fails.
        InscriptionLoot.testChance(1.0F);
        try {
            // Even at full chance, a three-slot container gets nothing, while the 27-slot chest
            // below gets an inscription.
            InscriptionLoot.roll(new class_1277(3), context, items);
            assertTrue(items.isEmpty());
            // LootTableFillMixin hands each chest's rolled items over.
            InscriptionLoot.roll(new class_1277(27), context, items);
        } finally {
            InscriptionLoot.testChance(-1F);
            Roles.clear(host.player);
        }
        assertTrue(Inscriptions.of(items.get(0)).isPresent());
    }

    @Test
    void theEnchantingTableIsClosedOutsideCreative() {
        Host host = Bench.fresh(0);
        host.line("setblock 5004 64 4 minecraft:enchanting_table");
        // In survival, using the table brings this notice on the action bar.
        assertTrue(host.line("use block 5004 64 4")
                .contains("[action bar] The table's magic has gone quiet. The smith writes inscriptions now."));
        // In creative, no action-bar line appears at all. Survival is restored for the tests that
        // follow.
        host.player.method_7336(class_1934.field_9220);
        assertFalse(host.line("use block 5004 64 4").stream().anyMatch(line -> line.startsWith("[action bar]")));
        host.player.method_7336(class_1934.field_9215);
    }

    @Test
    void anvilGrindstoneAndCraftingRepairRefuseTheSmithsWork() {
        Game.host();
        class_1799 bought = new class_1799(class_1802.field_8371);
        class_1799 plain = new class_1799(class_1802.field_8091);
        class_1799 enchanted = Bench.with(new class_1799(class_1802.field_8091), "sharpness", 1);
        class_1799 inscription = Bench.inscription("sharpness", 1);
        // The anvil refuses the bought sword even on its own, and refuses an inscription or an
        // enchanted item laid on plain gear. It allows plain gear laid onto enchanted gear, and
        // two plain items give no reason.
        assertTrue(Enchanting.anvilRefuses(bought, class_1799.field_8037));
        assertTrue(Enchanting.anvilRefuses(plain, inscription));
        assertTrue(Enchanting.anvilRefuses(plain, enchanted));
        assertFalse(Enchanting.anvilRefuses(enchanted, plain));
        assertNull(Enchanting.anvilReason(plain, plain));
        // The grindstone refuses an enchanted item in its second slot but not plain gear in its
        // first.
        assertTrue(Enchanting.grindstoneRefuses(class_1799.field_8037, enchanted));
        assertFalse(Enchanting.grindstoneRefuses(plain, class_1799.field_8037));
        // Crafting repair refuses when the bought sword is one of the pair, and allows two copies
        // of plain gear.
        assertTrue(Enchanting.craftingRepairRefuses(plain, bought));
        assertFalse(Enchanting.craftingRepairRefuses(plain, plain.method_7972()));
    }

    @Test
    void plainStripsEnchantmentsAndDropsBooks() {
        Game.host();
        class_1799 enchanted = Bench.with(new class_1799(class_1802.field_8091), "sharpness", 1);
        // plain returns the same stack, now without enchantments, while a book comes back empty.
        assertSame(enchanted, Enchanting.plain(enchanted));
        assertFalse(Enchanting.enchanted(enchanted));
        assertTrue(Enchanting.plain(new class_1799(class_1802.field_8598)).method_7960());

        class_2487 saved = new class_2487();
        saved.method_10582("id", "minecraft:wooden_sword");
        // Saved data with no components comes back as the same compound.
        assertSame(saved, Enchanting.plain(saved));
        class_2487 components = new class_2487();
        components.method_10566("minecraft:enchantments", new class_2487());
        saved.method_10566("components", components);
        // With an enchantments component, plain returns a compound without it and leaves the saved
        // one as it was. An enchanted book's data gives null.
        class_2487 stripped = Enchanting.plain(saved);
        assertFalse(stripped.method_10562("components").method_10545("minecraft:enchantments"));
        assertTrue(saved.method_10562("components").method_10545("minecraft:enchantments"));
        saved.method_10582("id", "minecraft:enchanted_book");
        assertNull(Enchanting.plain(saved));
    }
}
