// Stand-in for Minecraft's class_5629 (PlayerAssociatedNetworkHandler): a connection that belongs to one player.
package net.minecraft;

public interface class_5629 {
    /** sendPacket */
    void method_14364(class_2596<?> packet);

    /** getPlayer */
    class_3222 method_32311();
}
