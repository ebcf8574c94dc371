// Stand-in for Minecraft's class_2396 (class_2396): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2396 {
}
