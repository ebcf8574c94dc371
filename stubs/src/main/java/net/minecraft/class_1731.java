// Stand-in for Minecraft's class_1731 (class_1731): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1731 {
}
