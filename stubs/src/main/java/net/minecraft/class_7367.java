// Stand-in for Minecraft's class_7367 (class_7367): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_7367 {
}
