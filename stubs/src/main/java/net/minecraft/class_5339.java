// Stand-in for Minecraft's class_5339 (LootFunctionType): the codec a kind of loot function is read with.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public record class_5339<T extends class_117>(MapCodec<T> comp_1462) {
}
