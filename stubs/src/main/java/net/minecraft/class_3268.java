// Stand-in for Minecraft's class_3268 (class_3268): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3268 {
}
