// Stand-in for Minecraft's class_1132 (IntegratedServer): the single-player server, run in the client's JVM.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_1132 extends MinecraftServer {
    public class_1132(class_5455.class_6890 registryManager, class_5350 dataPackContents) {
        super(registryManager, dataPackContents);
    }
}
