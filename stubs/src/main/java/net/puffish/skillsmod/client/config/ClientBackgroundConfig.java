// Stand-in for Pufferfish's Skills ClientBackgroundConfig: the texture behind a category's skill map.
package net.puffish.skillsmod.client.config;

import net.minecraft.class_2960;

public record ClientBackgroundConfig(class_2960 texture, int width, int height) {
}
