// Stand-in for Minecraft's class_743 (KeyboardInput): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_743 {
}
