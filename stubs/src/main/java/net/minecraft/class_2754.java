// Stand-in for Minecraft's class_2754 (class_2754): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2754 {
}
