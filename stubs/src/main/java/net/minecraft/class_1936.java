// Stand-in for Minecraft's class_1936 (WorldAccess): a world view that can also play sounds and reach the server.
package net.minecraft;

public interface class_1936 extends class_4538, class_1924, class_1945, class_5424 {
    /** emitGameEvent: no listeners here. */
    default void method_33596(class_1297 entity, class_6880<class_5712> event, class_2338 pos) { }

    /** playSound */
    void method_8396(class_1657 source, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch);

    /** getRandom */
    class_5819 method_8409();

    /** getServer */
    net.minecraft.server.MinecraftServer method_8503();
}
