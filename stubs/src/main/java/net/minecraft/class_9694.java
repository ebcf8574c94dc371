// Stand-in for Minecraft's class_9694 (CraftingRecipeInput): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_9694 {
}
