// Stand-in for Minecraft's class_7157 (class_7157): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_7157 {
}
