// Stand-in for Minecraft's class_1542 (ItemEntity): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1542 {
}
