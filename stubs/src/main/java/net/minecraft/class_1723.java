// Stand-in for Minecraft's class_1723 (class_1723): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1723 {
}
