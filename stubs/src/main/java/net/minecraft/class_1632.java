// Stand-in for Minecraft's class_1632 (VindicatorEntity): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1632 {
}
