// Stand-in for Minecraft's class_4836 (PiglinEntity): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_4836 {
}
