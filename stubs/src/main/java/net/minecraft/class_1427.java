// Stand-in for Minecraft's class_1427 (GolemEntity): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1427 {
}
