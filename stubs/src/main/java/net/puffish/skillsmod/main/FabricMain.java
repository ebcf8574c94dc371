// Stand-in for Pufferfish's Skills Fabric entry point: sets the mod up.
package net.puffish.skillsmod.main;

import net.fabricmc.api.ModInitializer;
import net.puffish.skillsmod.SkillsMod;

/** Category data is read by {@code SkillsMod.getInstance().load(manager, server)} on each server data reload. */
public class FabricMain implements ModInitializer {
    @Override
    public void onInitialize() {
        SkillsMod.getInstance().onInitialize();
    }
}
