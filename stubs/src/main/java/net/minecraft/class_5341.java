// Stand-in for Minecraft's class_5341 (LootCondition): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_5341 {
}
