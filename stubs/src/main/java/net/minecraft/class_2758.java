// Stand-in for Minecraft's class_2758 (class_2758): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2758 {
}
