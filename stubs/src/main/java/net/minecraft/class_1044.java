// Stand-in for Minecraft's class_1044 (class_1044): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1044 {
}
