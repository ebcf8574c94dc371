// Stand-in for Minecraft's class_3244 (ServerPlayNetworkHandler): a player's connection; keeps the packets sent and the teleport awaiting confirmation.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * The server side of one player's connection. Packets sent are kept in {@link #sentPackets} (for
 * the example host to print); a teleport waits in {@link #field_14119} until the client
 * confirms it with {@link #confirmTeleport()}.
 */
public class class_3244 {
    /** requestedTeleportPos: where the client has yet to confirm it is. */
    public class_243 field_14119;
    /** player */
    public class_3222 field_14140;

    /** Every packet sent to this player, oldest first (host-facing). */
    public final List<class_2596<?>> sentPackets = new ArrayList<>();

    public class_3244(class_3222 player) {
        this.field_14140 = player;
        player.field_13987 = this;
    }

    /** sendPacket */
    public void method_14364(class_2596<?> packet) { sentPackets.add(packet); }
    /** getPlayer */
    public class_3222 method_32311() { return field_14140; }

    /** requestTeleport: moves the player and waits for the client to confirm. */
    public void method_14363(double x, double y, double z, float yaw, float pitch) {
        field_14119 = new class_243(x, y, z);
        field_14140.method_5808(x, y, z, yaw, pitch);
    }

    /** The client confirms the last teleport (what its teleport-confirm packet does in the game). */
    public void confirmTeleport() {
        if (field_14119 != null) field_14140.method_5814(field_14119.field_1352, field_14119.field_1351, field_14119.field_1350);
        field_14119 = null;
    }
}
