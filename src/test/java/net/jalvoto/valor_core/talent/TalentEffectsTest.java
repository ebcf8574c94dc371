/*
 * Checks three mod effects against pillagers spawned one block from the player, whom place() sends
 * to x 3600 before each test. SILENCED stops the player's blows, GUARDIAN_ANGEL spares a mob from
 * one lethal blow and is then spent, and HEXED damage is credited to the player given to
 * TalentEffects.hexedBy. Every mob made by pillager() is kept in mobs so that tidy() can remove
 * it. tidy() also puts the host player back, so no state passes between tests.
 */
package net.jalvoto.valor_core.talent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import example.Host;
import net.jalvoto.valor_core.Game;
import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1604;
import net.minecraft.class_2561;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The status effects with hooks of their own. */
class TalentEffectsTest {
    private final Host host = Game.host();
    private final List<class_1604> mobs = new ArrayList<>();

    @BeforeEach
    void place() {
        host.line("tp 3600 64 0");
        host.seen();
    }

    @AfterEach
    void tidy() {
        mobs.forEach(class_1604::method_31472);
        host.player.method_6012();
        host.player.method_6033(host.player.method_6063());
    }

    private class_1604 pillager(String name) {
        class_1604 mob = class_1299.field_6105.method_5883(host.player.method_51469());
        mob.method_5808(3601, 64, 0, 0, 0);
        // The name lets the "attack Silentpill" command line pick out this mob.
        mob.method_5665(class_2561.method_43470(name));
        host.player.method_51469().method_8649(mob);
        mobs.add(mob);
        return mob;
    }

    @Test
    void aSilencedAttackerDealsNoDamage() {
        class_1604 target = pillager("Silentpill");
        host.player.method_6092(new class_1293(TalentEffects.SILENCED, 100));
        host.line("attack Silentpill");
        assertEquals(target.method_6063(), target.method_6032());
        // the same blow lands once the silence is gone
        host.player.method_6016(TalentEffects.SILENCED);
        host.line("attack Silentpill");
        assertTrue(target.method_6032() < target.method_6063());
    }

    @Test
    void aGuardianAngelSavesFromDeathOnce() {
        class_1604 saved = pillager("Angelpill");
        saved.method_6092(new class_1293(TalentEffects.GUARDIAN_ANGEL, 200));
        // A blow of 1000 is far beyond what the save absorbs, so what follows shows the save
        // itself: method_6032 ends at exactly half of method_6063, the effect is gone and the
        // totem sound is among the lines seen.
        saved.method_5643(saved.method_48923().method_48830(), 1000);
        assertEquals(saved.method_6063() / 2, saved.method_6032());
        assertFalse(saved.method_6059(TalentEffects.GUARDIAN_ANGEL));
        assertTrue(host.seen().stream().anyMatch(line -> line.startsWith("[sound] minecraft:item.totem.use")));
        host.line("tick 20");
        // The effect is already spent, so the same blow twenty ticks later must finish the mob,
        // which shows the save happens only once.
        saved.method_5643(saved.method_48923().method_48830(), 1000);
        assertTrue(saved.method_29504());
    }

    @Test
    void hexDamageIsCreditedToTheHexer() {
        class_1604 hexed = pillager("Hexpill");
        // what LivingEntityHexMixin hands over as the player's hex lands
        TalentEffects.hexedBy(hexed, host.player);
        hexed.method_37222(new class_1293(TalentEffects.HEXED, 100, 1), host.player);
        // Twenty ticks make one second, so amplifier 1 should take off exactly 2 from method_6063.
        host.line("tick 20");
        // amplifier 1: two damage a second, a player's kill while it lasts
        assertEquals(hexed.method_6063() - 2, hexed.method_6032());
        assertEquals(100, hexed.field_6238);
    }
}
