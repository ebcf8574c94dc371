// Stand-in for Minecraft's class_3442 (ServerStatHandler): a server player's statistics (kept in memory only).
package net.minecraft;

public class class_3442 extends class_3469 {
    private final net.minecraft.server.MinecraftServer server;

    public class_3442(net.minecraft.server.MinecraftServer server) {
        this.server = server;
    }
}
