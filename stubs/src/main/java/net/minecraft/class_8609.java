// Stand-in for Minecraft's class_8609 (ServerCommonNetworkHandler): the server side of a connection, which sends packets.
package net.minecraft;

public abstract class class_8609 {
    /** sendPacket */
    public abstract void method_14364(class_2596<?> packet);
}
