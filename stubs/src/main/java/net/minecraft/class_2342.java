// Stand-in for Minecraft's class_2342 (class_2342): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2342 {
}
