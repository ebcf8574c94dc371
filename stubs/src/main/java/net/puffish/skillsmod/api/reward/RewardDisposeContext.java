// Stand-in for Pufferfish's Skills RewardDisposeContext: the server, if any, when a reward is dropped.
package net.puffish.skillsmod.api.reward;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public interface RewardDisposeContext {
    @Nullable
    MinecraftServer getServer();
}
