package net.jalvoto.valor_core.keep;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import example.Host;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.impl.networking.StandInNetwork;
import net.jalvoto.valor_core.intro.Dream;
import net.minecraft.class_243;

/** What a trip leaves behind when the player dies or leaves the game on the way. */
class KeepTripsTest {
    private final Host host = KeepScene.host();

    @AfterEach
    void home() {
        KeepScene.home(host);
    }

    private boolean near(double x, double z, double within) {
        return host.player.method_19538().method_1022(new class_243(x, 64, z)) < within;
    }

    @Test
    void dyingInTheDreamWakesThePlayerByTheirFire() {
        KeepScene.fire(host, 4400, 0);
        KeepScene.run(host, "use block 4400 64 0", "tick 30", "press Go to the Keep", "tick 40");
        assertTrue(Dream.isIn(host.player));

        // Nothing hurts in the dream but the void.
        host.line("die void");
        assertFalse(Dream.isIn(host.player));
        assertTrue(near(4400.5, 0.5, 4), host.player.method_19538().toString());
        assertNull(KeepTrips.returnOf(host.player));
    }

    @Test
    void dyingOnTheWayInKeepsTheWayBack() {
        KeepScene.fire(host, 4410, 0);
        KeepScene.run(host, "/valorkeep visit", "tick 10", "die");
        assertNotNull(KeepTrips.returnOf(host.player));
        // The trip goes on with the new player, and waking finds the way back to where it began.
        KeepScene.run(host, "tick 30");
        assertTrue(Dream.isIn(host.player));
        KeepScene.run(host, "/valorkeep wake", "tick 40");
        assertTrue(near(4410.5, 2.5, 1.5), host.player.method_19538().toString());
    }

    @Test
    void leavingTheGameDropsTheTripButKeepsTheWayBackUntilTheNextJoin() {
        KeepScene.fire(host, 4420, 0);
        host.line("/valorkeep visit");
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(host.player.field_13987, host.server);
        KeepScene.run(host, "tick 45");
        assertFalse(Dream.isIn(host.player));
        assertNotNull(KeepTrips.returnOf(host.player));

        // Joining outside the dream: that way back no longer applies.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(host.player.field_13987, StandInNetwork.serverSender(host.player), host.server);
        assertNull(KeepTrips.returnOf(host.player));
    }
}
