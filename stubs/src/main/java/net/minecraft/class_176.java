// Stand-in for Minecraft's class_176 (LootContextType): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_176 {
}
