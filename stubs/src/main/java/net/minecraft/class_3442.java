// Stand-in for Minecraft's class_3442 (class_3442): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3442 {
}
