// Stand-in for Fabric API's respawn hooks: what Fabric's mixins do when the player manager replaces a player entity on respawn.
package net.fabricmc.fabric.impl.entity;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.impl.attachment.AttachmentTargetImpl;
import net.fabricmc.fabric.impl.networking.StandInNetwork;
import net.minecraft.class_3222;

public final class StandInRespawn {
    private StandInRespawn() {
    }

    /**
     * Call after the host made {@code newPlayer} from {@code oldPlayer} ({@code alive} false after a death, true when
     * returning from the End): carries attachments over (only copyOnDeath ones after a death), fires COPY_FROM,
     * points the connection at the new entity, then fires AFTER_RESPAWN.
     */
    public static void respawned(class_3222 oldPlayer, class_3222 newPlayer, boolean alive) {
        AttachmentTargetImpl.transfer(oldPlayer, newPlayer, !alive);
        ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(oldPlayer, newPlayer, alive);
        if (StandInNetwork.serverPlayer() == oldPlayer) {
            StandInNetwork.replacePlayer(newPlayer);
            AttachmentTargetImpl.syncAll();
        }
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(oldPlayer, newPlayer, alive);
    }
}
