// Stand-in for Minecraft's class_2371 (class_2371): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2371 {
}
