// Stand-in for Minecraft's class_5339 (LootFunctionType): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_5339 {
}
