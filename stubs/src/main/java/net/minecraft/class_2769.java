// Stand-in for Minecraft's class_2769 (Property): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2769 {
}
