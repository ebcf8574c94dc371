// Stand-in for Pufferfish's Skills ClientFrameConfig: the frame drawn around a skill.
package net.puffish.skillsmod.client.config;

import net.minecraft.class_189;

import org.jetbrains.annotations.Nullable;

public interface ClientFrameConfig {
    /** An advancement-style frame; {@code name} is "task", "goal" or "challenge". */
    record AdvancementFrameConfig(String name, @Nullable class_189 frame) implements ClientFrameConfig {
    }
}
