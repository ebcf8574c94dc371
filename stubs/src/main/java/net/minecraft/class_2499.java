// Stand-in for Minecraft's class_2499 (NbtList): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2499 {
}
