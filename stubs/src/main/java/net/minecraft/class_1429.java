// Stand-in for Minecraft's class_1429 (AnimalEntity): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1429 {
}
