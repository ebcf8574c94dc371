// Stand-in for Minecraft's class_2941 (class_2941): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2941 {
}
