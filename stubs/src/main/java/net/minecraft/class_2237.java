// Stand-in for Minecraft's class_2237 (BlockWithEntity): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2237 {
}
