// Stand-in for Minecraft's class_189 (class_189): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_189 {
}
