// Stand-in for Minecraft's class_2261 (PlantBlock): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2261 {
}
