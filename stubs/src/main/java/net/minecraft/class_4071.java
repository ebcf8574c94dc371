// Stand-in for Minecraft's class_4071 (class_4071): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_4071 {
}
