// Stand-in for Minecraft's class_9141 (class_9141): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_9141 {
}
