// Stand-in for Minecraft's class_169 (class_169): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_169 {
}
