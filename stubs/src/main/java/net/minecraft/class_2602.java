// Stand-in for Minecraft's class_2602 (ClientPlayPacketListener): the client's handlers of the play packets the mod sends; by default they do nothing.
package net.minecraft;

public interface class_2602 {
    /** onPlaySound */
    default void method_11146(class_2767 packet) {
    }

    /** onBossBar */
    default void method_11078(class_2629 packet) {
    }

    /** onBlockEntityUpdate */
    default void method_11094(class_2622 packet) {
    }
}
