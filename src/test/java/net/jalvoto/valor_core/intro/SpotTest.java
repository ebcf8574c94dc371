package net.jalvoto.valor_core.intro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import example.Host;
import net.jalvoto.valor_core.Game;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_5268;

/** Where the intro lays the player down and where a crossing lands them. */
class SpotTest {
    @Test
    void theIntroSpotNeedsGroundAndTheKeeperOnTheSameLevel() {
        Host host = Game.host();
        assertNull(IntroSpot.find(host.overworld, new class_2338(200, 64, 300), 0));

        Newcomer.floor(host, 200, 200, 6);
        // A pillar where the search starts has no keeper spot on its level: the player is laid beside it.
        for (int y = 64; y < 66; y++) host.overworld.method_8501(new class_2338(200, y, 200), class_2246.field_10445.method_9564());
        IntroSpot.Plan plan = IntroSpot.find(host.overworld, new class_2338(200, 64, 200), 0);
        assertNotNull(plan);
        assertEquals(64, plan.feet().field_1351);
        assertEquals(1, Math.max(Math.abs(plan.feet().field_1352 - 200.5), Math.abs(plan.feet().field_1350 - 200.5)));
        assertEquals(plan.feet().field_1351, plan.keeper().field_1351);
        assertTrue(plan.keeper().method_1022(plan.feet()) <= 5);
    }

    @Test
    void aLandingKeepsFourBlocksFromOthersUnlessEveryPlaceIsTaken() {
        Host host = Game.host();
        Newcomer.floor(host, 300, 200, 6);
        class_2338 around = new class_2338(300, 64, 200);
        assertEquals(new class_243(300.5, 64, 200.5), Landing.find(host.overworld, around, List.of()).feet());

        Landing.Spot away = Landing.find(host.overworld, around, List.of(new class_243(300.5, 64, 200.5)));
        assertTrue(away.feet().method_1022(new class_243(300.5, 64, 200.5)) >= 4);
        assertEquals(64, away.feet().field_1351);
        // Every standable place crowded: the others are ignored.
        Newcomer.floor(host, 340, 200, 1);
        List<class_243> crowd = List.of(new class_243(340.5, 64, 200.5));
        assertEquals(new class_243(340.5, 64, 200.5), Landing.find(host.overworld, new class_2338(340, 64, 200), crowd).feet());
    }

    @Test
    void aNewWorldsSpawnMovesToGroundInAnArrivalBiome() {
        Host host = Game.host();
        Newcomer.floor(host, 965, 375, 1);
        class_2338[] spawn = {new class_2338(900, 64, 380)};
        class_5268 data = new class_5268() {
            @Override
            public void method_187(class_2338 pos, float angle) {
                spawn[0] = pos;
            }

            @Override
            public class_2338 method_56126() {
                return spawn[0];
            }
        };
        // As MinecraftServerMixin hands over while a new world sets up its spawn: begin first, choose last.
        WorldSpawn.begin();
        WorldSpawn.choose(host.overworld, data);
        // Rings of 64 blocks out from the spawn; in the chunk of the first column with ground, its lowest corner.
        assertEquals(new class_2338(964, 64, 374), spawn[0]);
    }
}
