// Stand-in for Minecraft's class_2746 (class_2746): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2746 {
}
