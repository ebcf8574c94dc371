package net.jalvoto.valor_core.talent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import example.Host;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The talent web's points and its starts, moved by the role events. */
class TalentWebTest {
    private Host host;

    @AfterEach
    void tidy() {
        Fresh.done(host);
    }

    @Test
    void pointsAreTheSpentStatLevels() {
        host = Fresh.warrior(3);
        assertEquals(3, TalentWeb.web().orElseThrow().getPointsLeft(host.player));
        // the start is free; a talent of the inner ring costs one point
        host.line("skill valor_core:talents warrior_shout");
        assertEquals(Set.of("warrior", "warrior_shout"), Fresh.talents(host.player));
        assertEquals(2, TalentWeb.web().orElseThrow().getPointsLeft(host.player));
    }

    @Test
    void eachRoleStartsAtItsRootAndTheRoleEventsMoveIt() {
        host = Fresh.warrior(3);
        assertEquals(Set.of("warrior"), Fresh.talents(host.player));
        host.line("skill valor_core:talents warrior_shout");
        // a respec keeps the start only
        assertTrue(host.line("/valortalent respec @s").contains("[chat] Talents reset for 1"));
        assertEquals(Set.of("warrior"), Fresh.talents(host.player));
        // a change of role wipes the web down to the new start
        host.line("/valorrole set @s valor_core:guardian");
        assertEquals(Set.of("guardian"), Fresh.talents(host.player));
        // a cleared role takes the start along, so the next role starts at its own
        host.line("/valorrole clear @s");
        assertEquals(Set.of(), Fresh.talents(host.player));
        host.line("/valorrole set @s valor_core:hunter");
        assertEquals(Set.of("hunter"), Fresh.talents(host.player));
    }

    @Test
    void aSecondStartIsRefusedUntilTheWebIsWiped() {
        host = Fresh.warrior(0);
        assertTrue(host.line("/valortalent start @s valor_core:cleric").contains("[chat] No talent start valor_core:cleric for Player"));
        assertTrue(host.line("/valortalent wipe @s valor_core:cleric").contains("[chat] Talent web wiped to valor_core:cleric for 1"));
        assertEquals(Set.of("cleric"), Fresh.talents(host.player));
        // a role with no root in the web has no start
        assertTrue(host.line("/valortalent wipe @s valor_core:nobody").contains("[chat] No talent start valor_core:nobody for Player"));
    }
}
