// Stand-in for Minecraft's class_9142 (class_9142): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_9142 {
}
