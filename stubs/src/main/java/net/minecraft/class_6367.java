// Stand-in for Minecraft's class_6367 (SimpleFramebuffer): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_6367 {
}
