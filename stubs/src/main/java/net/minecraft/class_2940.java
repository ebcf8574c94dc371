// Stand-in for Minecraft's class_2940 (TrackedData): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2940 {
}
