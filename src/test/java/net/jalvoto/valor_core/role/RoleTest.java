/*
 * Covers the role data from the loaded set, through the player's role and the /valorrole command,
 * to the loader itself. Most tests start from Stage.fresh; the reload and loader tests swap the
 * loaded roles with Roles.loaded and put a snapshot back in a finally block, so the full set
 * returns even when an assertion fails. Chat answers end in the number of players affected, 1 or
 * 0, which the tests match as text.
 */
package net.jalvoto.valor_core.role;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import example.Host;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.jalvoto.valor_core.keep.KeepJobs;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The role data, the player's role and /valorrole; then the loader's refusals. */
class RoleTest {
    private Host host;

    @AfterEach
    void tidy() {
        Stage.fresh();
    }

    @Test
    void everyTrainerOfTheKeepTeachesALoadedRoleWithGearAndName() {
        host = Stage.fresh();
        // Each of the five keep trainer jobs must map to a loaded role; the thrown error names the
        // job that has none.
        for (class_2960 job : List.of(KeepJobs.CASTELLAN, KeepJobs.MONK, KeepJobs.MASTER_AT_ARMS, KeepJobs.ARCHERY_ARTISAN, KeepJobs.MAGISTER)) {
            Role role = Roles.byTrainer(job).orElseThrow(() -> new AssertionError("no role for " + job));
            assertFalse(role.starterItems().isEmpty(), role.id() + " starter");
            // The shown name must differ from the key role.<namespace>.<path>, so it is not
            // displayed as the raw key.
            assertNotEquals("role." + role.id().method_12836() + "." + role.id().method_12832(), role.name().getString());
            assertFalse(role.emblem().method_7960(), role.id() + " emblem");
        }
        Role hunter = Roles.get(class_2960.method_60655("valor_core", "hunter")).orElseThrow();
        assertTrue(new class_1799(class_1802.field_8102).method_31573(hunter.gear()));
        // The list is compared with equals, so order counts: guardian before warrior.
        assertEquals(List.of(class_2960.method_60655("valor_core", "guardian"), class_2960.method_60655("valor_core", "warrior")),
                RoleGear.rolesFor(new class_1799(class_1802.field_8371)));
    }

    @Test
    void theRoleIsSyncedToTheClientAndKeptOnDeath() {
        host = Stage.fresh();
        host.line("/valorrole set @s valor_core:hunter");
        // The server and client players report the same role right after the set.
        assertEquals(Roles.of(host.player), Roles.of(host.client.field_1724));
        host.line("die");
        // Death replaces the player object, and the role carries over to the new one.
        assertEquals("valor_core:hunter", Roles.of(host.player).orElseThrow().toString());
    }

    @Test
    void theCommandReadsSetsClearsAndRefusesUnknownRoles() {
        host = Stage.fresh();
        assertTrue(host.line("/valorrole set @s valor_core:nobody").contains("[chat] Unknown role valor_core:nobody"));
        assertTrue(Roles.of(host.player).isEmpty());
        // The trailing 1 is the number of players the command affected.
        assertTrue(host.line("/valorrole set @s valor_core:warrior").contains("[chat] Role valor_core:warrior for 1"));
        assertTrue(host.line("/valorrole get @s").contains("[chat] Player: valor_core:warrior"));
        assertTrue(host.line("/valorrole clear @s").contains("[chat] Role cleared for 1"));
        assertTrue(host.line("/valorrole get @s").contains("[chat] Player: none"));
        List<String> alone = host.line("/valorrole ceremony @s");
        // With no role given and none held, the player is skipped and the count is 0.
        assertTrue(alone.contains("[chat] No role for Player") && alone.contains("[chat] Ceremony for 0"), alone::toString);
        List<String> played = host.line("/valorrole ceremony @s valor_core:cleric");
        // A role named on the command plays the ceremony even though the player holds none.
        assertTrue(played.contains("[chat] Ceremony for 1") && played.stream().anyMatch(line -> line.contains("goat_horn")), played::toString);
        List<String> opened = host.line("/valorrole choose @s");
        assertTrue(opened.contains("[chat] Role choice opened for 1") && opened.contains("[screen] RoleSelectScreen: Choose your role"),
                opened::toString);
    }

    @Test
    void aReloadChecksShopLinesAgainstTheRolesInTheLog() {
        host = Stage.fresh();
        // Snapshot of the loaded roles, in their iteration order, to restore afterwards.
        Map<class_2960, Role> before = new LinkedHashMap<>();
        Roles.all().forEach(role -> before.put(role.id(), role));
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        try {
            Map<class_2960, Role> without = new LinkedHashMap<>(before);
            without.remove(class_2960.method_60655("valor_core", "warrior"));
            // The reload check runs against this reduced set, with warrior missing.
            Roles.loaded(without);
            // Only what the reload prints is captured; autoflush writes each print straight into
            // the buffer.
            System.setErr(new PrintStream(log, true));
            // Fires the reload-end event directly, with no resource manager and success set to
            // true.
            ServerLifecycleEvents.END_DATA_PACK_RELOAD.invoker().endDataPackReload(host.server, null, true);
        } finally {
            // Stderr and the full role set come back even if the reload throws.
            System.setErr(err);
            Roles.loaded(before);
        }
        // The provisioner's golden apple is gear for warrior, which is now unknown, so the check
        // reports it.
        assertTrue(log.toString().contains("Shop valor_core:keep/provisioner offers gear to roles that can't use it: "
                + "minecraft:golden_apple (unknown role valor_core:warrior)"), log::toString);
    }

    @Test
    void theLoaderSkipsBadFilesAndKeepsUnknownStarterItems() {
        Map<class_2960, Role> before = new LinkedHashMap<>();
        Roles.all().forEach(role -> before.put(role.id(), role));
        try {
            Map<class_2960, JsonElement> files = new LinkedHashMap<>();
            // Valid: a trainer and two starter entries, one an item id that does not resolve.
            files.put(class_2960.method_60655("test", "knight"), JsonParser.parseString(
                    "{\"trainer\": \"test:squire\", \"starter\": [\"minecraft:bread\", {\"id\": \"test:nothing\", \"count\": 2}]}"));
            // A negative change cost gets the file skipped.
            files.put(class_2960.method_60655("test", "cheap"), JsonParser.parseString("{\"trainer\": \"test:x\", \"change_cost\": -1}"));
            // No trainer, so this file is skipped as well.
            files.put(class_2960.method_60655("test", "lost"), JsonParser.parseString("{\"order\": 1}"));
            // apply replaces the whole loaded set, so only roles from these files remain.
            new RoleLoader().apply(files, null, null);
            assertEquals(List.of(class_2960.method_60655("test", "knight")), Roles.all().stream().map(Role::id).toList());
            Role knight = Roles.all().iterator().next();
            // the defaults, and the unknown starter item dropped from what is handed out
            assertEquals(20_000L, knight.changeCost());
            assertEquals(2_000L, knight.respecCost());
            assertEquals(Role.PLAIN, knight.color());
            // 2 against 1: the raw starter list keeps the unknown entry that starterItems leaves
            // out.
            assertEquals(2, knight.starter().size());
            assertEquals(1, knight.starterItems().size());
            // The dialogue id comes from the trainer: test:squire becomes test:trainer/squire.
            assertEquals("test:trainer/squire", knight.dialogue().toString());
        } finally {
            // Puts the real roles back; this test uses no Stage.fresh at its start and changes
            // only the loaded set.
            Roles.loaded(before);
        }
    }
}
