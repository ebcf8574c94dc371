// Stand-in for Minecraft's class_1277 (SimpleInventory): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1277 {
}
