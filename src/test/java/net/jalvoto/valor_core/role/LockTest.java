/*
 * Checks the role gear locks from outside: commands and client actions run through the Host, and
 * the tests read a dummy's health, the player's slots, tooltip lines and Spell Engine event
 * results. Each test starts from Stage.fresh, which also waits out the quiet ticks of any earlier
 * refusal, and the after-each hook resets again. Which roles an item serves comes from the loaded
 * role gear, as RoleTest checks for the same items.
 */
package net.jalvoto.valor_core.role;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import example.Host;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1934;
import net.minecraft.class_2561;
import net.minecraft.class_6880;
import net.spell_engine.api.spell.Spell;
import net.spell_engine.api.spell.event.SpellEvents;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Gear locks on attack, use and worn slots, the gear tooltip, and the Spell Engine cast lock. */
class LockTest {
    private Host host;

    @AfterEach
    void tidy() {
        Stage.fresh();
    }

    @Test
    void anotherRolesGearIsRefusedForAttackAndUse() {
        host = Stage.fresh();
        host.line("/valorrole set @s valor_core:hunter");
        // The villager is named so Stage.find can fetch it from the world by that name.
        host.line("spawn minecraft:villager 2003 64 0 Dummy");
        host.player.method_31548().method_5447(host.player.method_31548().field_7545, new class_1799(class_1802.field_8371));
        var dummy = (net.minecraft.class_1309) Stage.find(host, "Dummy");
        float health = dummy.method_6032();
        List<String> attack = host.line("attack Dummy");
        assertTrue(attack.contains("[action bar] Only a Guardian or Warrior can use this"), attack::toString);
        // A refused attack deals no damage at all, so the health float is unchanged exactly.
        assertEquals(health, dummy.method_6032());
        // a refusal speaks once in ten ticks
        host.player.method_31548().method_5447(host.player.method_31548().field_7545, new class_1799(class_1802.field_8894));
        // The attack refusal has just spoken, so this use, though also refused, prints no action
        // bar line inside the ten quiet ticks.
        assertFalse(host.line("use item").stream().anyMatch(line -> line.startsWith("[action bar]")));
        host.line("tick 10");
        // After ten ticks the refusal speaks again, naming the item's own role.
        assertTrue(host.line("use item").contains("[action bar] Only a Warlock can use this"));
        // the own role's gear swings
        host.player.method_31548().method_5447(host.player.method_31548().field_7545, new class_1799(class_1802.field_8102));
        host.line("attack Dummy");
        // The hunter's own gear gets through and the dummy loses health.
        assertTrue(dummy.method_6032() < health);
        // Removes the dummy so it does not linger in the shared world for later tests.
        dummy.method_31472();
    }

    @Test
    void wornGearAndTheOffHandAreStrippedEveryTick() {
        host = Stage.fresh();
        // As a warrior, only the piece put on last is warrior gear and may stay where it is.
        host.line("/valorrole set @s valor_core:warrior");
        host.player.method_5673(class_1304.field_6171, new class_1799(class_1802.field_8255));
        host.player.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8102));
        host.player.method_5673(class_1304.field_6174, new class_1799(class_1802.field_8371));
        // A single tick is enough for the strip.
        List<String> seen = host.line("tick");
        assertTrue(host.player.method_6079().method_7960() && host.player.method_6118(class_1304.field_6169).method_7960());
        assertEquals(class_1802.field_8371, host.player.method_6118(class_1304.field_6174).method_7909());
        // Stripped pieces land back in the inventory rather than being lost.
        assertTrue(host.player.method_31548().method_18862(java.util.Set.of(class_1802.field_8255))
                && host.player.method_31548().method_18862(java.util.Set.of(class_1802.field_8102)));
        // the first piece taken off speaks; the rest wait out the quiet ticks
        assertTrue(seen.contains("[action bar] Only a Hunter can use this"), seen::toString);
        host.player.method_5673(class_1304.field_6174, class_1799.field_8037);
        // creative players wear anything
        host.player.method_7336(class_1934.field_9220);
        host.player.method_5673(class_1304.field_6171, new class_1799(class_1802.field_8255));
        host.line("tick");
        assertEquals(class_1802.field_8255, host.player.method_6079().method_7909());
    }

    @Test
    void canUseLetsCreativeAndUntaggedThroughAndTaggedOnlyToItsRoles() {
        host = Stage.fresh();
        class_1799 sword = new class_1799(class_1802.field_8371);
        // An item in no role's gear is usable even with no role.
        assertTrue(RoleGear.canUse(host.player, new class_1799(class_1802.field_8229)));
        // The sword is tagged for guardian and warrior, so a player with no role is refused.
        assertFalse(RoleGear.canUse(host.player, sword));
        host.line("/valorrole set @s valor_core:guardian");
        assertTrue(RoleGear.canUse(host.player, sword));
        host.line("/valorrole set @s valor_core:cleric");
        assertFalse(RoleGear.canUse(host.player, sword));
        host.player.method_7336(class_1934.field_9220);
        // The mode switch alone lets the cleric use the sword.
        assertTrue(RoleGear.canUse(host.player, sword));
        // an off-hand item blocks a swing only when it is a weapon
        host.player.method_7336(class_1934.field_9215);
        host.player.method_5673(class_1304.field_6171, new class_1799(class_1802.field_8102));
        // Null means no lock: the bow in the off hand does not block a swing.
        assertNull(RoleLocks.attackLocked(host.player));
        host.player.method_5673(class_1304.field_6171, sword);
        // With the sword in the off hand the lock returns that same stack as the item in the way.
        assertEquals(sword, RoleLocks.attackLocked(host.player));
    }

    @Test
    void gearTooltipsNameTheirRolesInRedForOthers() {
        host = Stage.fresh();
        host.line("/valorrole set @s valor_core:hunter");
        // The tooltip is built for the client's player, whose role is the synced copy of the
        // server one.
        List<class_2561> sword = new class_1799(class_1802.field_8371).method_7950(class_1792.class_9635.field_51353, host.client.field_1724,
                class_1836.field_41070);
        // The roles line lists every role that may use the item, here guardian and warrior.
        class_2561 roles = sword.stream().filter(line -> line.getString().equals("Guardian, Warrior")).findFirst().orElseThrow();
        // 0xCC6652 is the red used when the player's role is not among those listed.
        assertEquals(0xCC6652, roles.method_10866().method_10973().method_27716());
        List<class_2561> bow = new class_1799(class_1802.field_8102).method_7950(class_1792.class_9635.field_51353, host.client.field_1724,
                class_1836.field_41070);
        // For the hunter's own bow the Hunter line has some other colour.
        assertTrue(bow.stream().anyMatch(line -> line.getString().equals("Hunter") && line.method_10866().method_10973().method_27716() != 0xCC6652));
    }

    @Test
    void spellEngineRefusesCastsFromAnotherRolesGear() {
        host = Stage.fresh();
        host.line("/valorrole set @s valor_core:hunter");
        class_6880<Spell> spell = class_6880.method_40223(new Spell());
        // A cast from another role's item gets a result that is not a success.
        assertFalse(SpellEvents.CASTING_ATTEMPT.PRE.invoke(new SpellEvents.CastingAttemptEvent.Args(host.player,
                new class_1799(class_1802.field_8894), spell)).isSuccess());
        // For the player's own gear the listener returns null instead of a result, so it does not
        // decide the cast.
        assertNull(SpellEvents.CASTING_ATTEMPT.PRE.invoke(new SpellEvents.CastingAttemptEvent.Args(host.player,
                new class_1799(class_1802.field_8102), spell)));
    }
}
