// Stand-in for Minecraft's class_8792 (class_8792): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_8792 {
}
