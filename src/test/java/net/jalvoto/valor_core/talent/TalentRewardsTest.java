/*
 * Checks what unlocked talents hand out: a spell talent puts its spell into the player's
 * SpellBridge.CONTAINER, an item's weapon skill stays out of reach until its talent and ring are
 * earned, and auras reach allies or enemies by radius. Each test builds its host with
 * Fresh.warrior, spawns pillagers at chosen x positions through pillager() and unlocks talents
 * with skill command lines. The grants are checked only after a tick line. tidy() removes the mobs
 * and resets the player before Fresh.done.
 */
package net.jalvoto.valor_core.talent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import example.Host;
import net.jalvoto.valor_core.talent.spell.SpellBridge;
import net.minecraft.class_1299;
import net.minecraft.class_1604;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.spell_engine.api.spell.container.SpellContainer;
import net.spell_engine.api.spell.container.SpellContainerHelper;
import net.spell_engine.internals.container.SpellContainerSource;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** What the web's rewards grant, through Spell Engine and on the server tick, and the aura rule. */
class TalentRewardsTest {
    private Host host;
    private final List<class_1604> mobs = new ArrayList<>();

    @AfterEach
    void tidy() {
        mobs.forEach(class_1604::method_31472);
        host.player.method_31548().method_5448();
        host.player.method_6012();
        Fresh.done(host);
    }

    private class_1604 pillager(double x) {
        class_1604 mob = class_1299.field_6105.method_5883(host.player.method_51469());
        mob.method_5808(x, 64, 0, 0, 0);
        host.player.method_51469().method_8649(mob);
        mobs.add(mob);
        return mob;
    }

    /** The spells the player can cast now: every active container's. */
    private List<String> castable() {
        // Flattens the spell ids of every active container, so a spell counts as castable
        // whichever container supplies it.
        return SpellContainerSource.activeContainers(host.player).stream().flatMap(c -> c.container().spell_ids().stream()).toList();
    }

    @Test
    void aSpellTalentFillsTheTalentContainer() {
        host = Fresh.warrior(2);
        host.line("skill valor_core:talents warrior_shout");
        host.line("tick");
        // The player is cast to SpellContainerSource.Owner so its server-side containers can be
        // read by key, here the talent container.
        SpellContainer talents = ((SpellContainerSource.Owner) host.player).serverSideSpellContainers().get(SpellBridge.CONTAINER);
        assertEquals(List.of("rogues:shout"), talents.spell_ids());
        assertTrue(castable().contains("rogues:shout"));
    }

    @Test
    void aWeaponSkillIsWithheldUntilEarned() {
        host = Fresh.warrior(3);
        // Registers a container offering rogues:whirlwind for class_1802.field_22020, so the item
        // given next would carry the skill; the assertion after it shows the skill is still
        // withheld.
        SpellContainerHelper.register(class_1802.field_22020,
                new SpellContainer(SpellContainer.ContentType.NONE, "", "", "", 0, List.of("rogues:whirlwind"), 0));
        host.line("give minecraft:netherite_ingot");
        assertFalse(castable().contains("rogues:whirlwind"));

        // One soul opens ring 2, where warrior_whirlwind lies at radius 120 per TalentRingsTest,
        // so its unlock is not refused.
        TalentDebug.useSouls(host.player, 1);
        host.line("skill valor_core:talents warrior_shout");
        host.line("skill valor_core:talents warrior_whirlwind");
        assertTrue(host.line("tick").contains("[payload] S2C valor_core:talent_weapon_skills WeaponSkills[spells=[rogues:whirlwind]]"));
        assertTrue(castable().contains("rogues:whirlwind"));
    }

    @Test
    void anAuraReachesAlliesOrEnemiesWithinItsRadius() {
        host = Fresh.warrior(2);
        // The player stands at x 3500, as the soul sound in TalentSoulsTest shows. So this mob is
        // 3 away, inside dread's radius of 6, and the far one is 10 away, outside both 6 and 8.
        class_1604 near = pillager(3503);
        class_1604 far = pillager(3510);
        host.line("skill valor_core:talents warrior_battle_aura");
        host.line("skill valor_core:talents warrior_dread");
        host.line("tick 20");
        // the battle aura (radius 8) is for allies, dread (radius 6) for enemies
        assertTrue(host.player.method_6059(TalentEffects.BATTLE_AURA));
        assertFalse(host.player.method_6059(TalentEffects.DREAD));
        assertTrue(near.method_6059(TalentEffects.DREAD));
        assertFalse(near.method_6059(TalentEffects.BATTLE_AURA));
        assertFalse(far.method_6059(TalentEffects.DREAD));
    }
}
