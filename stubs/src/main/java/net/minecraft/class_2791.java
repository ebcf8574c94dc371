// Stand-in for Minecraft's class_2791 (class_2791): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2791 {
}
