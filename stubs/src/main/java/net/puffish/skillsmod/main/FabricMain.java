// Stand-in for Pufferfish's Skills Fabric entry point: sets the mod up and reads categories on each data reload.
package net.puffish.skillsmod.main;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.server.MinecraftServer;
import net.puffish.skillsmod.SkillsMod;

public class FabricMain implements ModInitializer {
    private static MinecraftServer server;

    @Override
    public void onInitialize() {
        SkillsMod.getInstance().onInitialize();
        ServerLifecycleEvents.SERVER_STARTING.register(starting -> server = starting);
        ServerLifecycleEvents.SERVER_STOPPED.register(stopped -> server = null);
        ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener(new SimpleSynchronousResourceReloadListener() {
            @Override
            public class_2960 getFabricId() {
                return class_2960.method_60655("puffish_skills", "categories");
            }

            @Override
            public void method_14491(class_3300 manager) {
                SkillsMod.getInstance().load(manager, server);
            }
        });
    }
}
