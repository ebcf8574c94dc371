// Stand-in for Minecraft's class_8567 (class_8567): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_8567 {
}
