package net.jalvoto.valor_core.keep;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import example.Host;
import net.jalvoto.rpgdialogue.dialogue.DialogueManager;
import net.jalvoto.valor_core.entity.CampfireSeatEntity;
import net.jalvoto.valor_core.entity.TutorialGuideEntity;
import net.jalvoto.valor_core.intro.Dream;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2741;

/** Sitting by a fire, its choices, and the fires that will not seat anyone. */
class FiresideTest {
    private final Host host = KeepScene.host();

    @AfterEach
    void home() {
        KeepScene.home(host);
    }

    @Test
    void anEmptyHandSitsByALitFireAndTheKeeperComesWhenCalled() {
        KeepScene.fire(host, 4200, 0);
        String out = KeepScene.run(host, "use block 4200 64 0");
        // The keeper and the keep are offered: bits 2 and 4.
        assertTrue(out.contains("FiresidePayload[mode=0, fire=[4200, 64, 0]") && out.contains("offered=6]"), out);
        assertInstanceOf(CampfireSeatEntity.class, host.player.method_5854());

        out = KeepScene.run(host, "tick 30");
        assertTrue(out.contains("[screen text] Call the keeper") && out.contains("[screen text] Go to the Keep")
                && out.contains("[screen text] Leave"), out);
        out = KeepScene.run(host, "press Call the keeper", "tick 26");
        assertTrue(out.contains("FiresideChoicePayload[choice=1]"), out);
        assertEquals(Fireside.KEEPER_DIALOGUE, DialogueManager.openDialogue(host.player));
        TutorialGuideEntity keeper = host.player.method_51469().method_18467(TutorialGuideEntity.class, host.player.method_5829().method_1014(5)).get(0);
        assertTrue(keeper.isFireside() && DialogueManager.speakingTo(keeper) == host.player);

        // Closing his talk sends him off; the rows come back (here no dialogue screen replaced them, so after the
        // wait for one) and Leave stands the player up.
        KeepScene.run(host, "close", "tick 1");
        assertTrue(keeper.isVanishing() || keeper.method_31481());
        out = KeepScene.run(host, "tick 125", "press Leave", "tick 1");
        assertTrue(out.contains("FiresidePayload[mode=2"), out);
        assertFalse(host.player.method_5765());
    }

    @Test
    void fromAFireToTheKeepAndFromItsHearthBackToTheFire() {
        KeepScene.fire(host, 4210, 0);
        String out = KeepScene.run(host, "use block 4210 64 0", "tick 30", "press Go to the Keep");
        assertTrue(out.contains("FiresidePayload[mode=4"), out);
        KeepScene.run(host, "tick 40", "tick 85");
        assertTrue(Dream.isIn(host.player));
        assertEquals(class_1937.field_25179, KeepTrips.returnOf(host.player).dimension());

        // At the hearth waking is the only door, and the leaving row reads Stay.
        out = KeepScene.run(host, "use block 1024 64 1024", "tick 30");
        assertTrue(out.contains("offered=8]") && out.contains("[screen] FiresideScreen: The Keep's hearth")
                && out.contains("[screen text] Stay"), out);
        out = KeepScene.run(host, "press Wake", "tick 40", "tick 2");
        assertFalse(Dream.isIn(host.player));
        // Woken: seated again by the fire the trip left from.
        assertTrue(out.contains("FiresidePayload[mode=1, fire=[4210, 64, 0]"), out);
        assertInstanceOf(CampfireSeatEntity.class, host.player.method_5854());
    }

    @Test
    void firesThatSeatNoOne() {
        // Out: nothing happens.
        KeepScene.fire(host, 4220, 0);
        host.line("setblock 4220 64 0 minecraft:campfire[lit=false]");
        String out = KeepScene.run(host, "use block 4220 64 0");
        assertFalse(out.contains("FiresidePayload"), out);
        assertFalse(host.player.method_5765());

        // Walled in: the click is taken and the player told there is no room.
        KeepScene.fire(host, 4230, 0);
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                if (dx != 0 || dz != 0) {
                    host.line("setblock " + (4230 + dx) + " 64 " + dz + " minecraft:cobblestone");
                    host.line("setblock " + (4230 + dx) + " 65 " + dz + " minecraft:cobblestone");
                }
            }
        }
        out = KeepScene.run(host, "use block 4230 64 0");
        assertTrue(out.contains("[action bar] There's no room to sit by this fire."), out);
        assertFalse(host.player.method_5765());

        // In the dream only the hearth seats: not the smithy's fire.
        KeepScene.visit(host);
        assertTrue(KeepScene.dream(host).method_8320(new class_2338(999, 64, 1024)).method_11654(class_2741.field_12548));
        out = KeepScene.run(host, "use block 999 64 1024");
        assertFalse(out.contains("FiresidePayload"), out);
        assertFalse(host.player.method_5765());
    }

    @Test
    void aFireGoingOutStandsThePlayerUp() {
        KeepScene.fire(host, 4240, 0);
        KeepScene.run(host, "use block 4240 64 0", "tick 5");
        assertTrue(host.player.method_5765());
        host.line("setblock 4240 64 0 minecraft:campfire[lit=false]");
        String out = KeepScene.run(host, "tick 1");
        assertTrue(out.contains("FiresidePayload[mode=2"), out);
        assertFalse(host.player.method_5765());
    }
}
