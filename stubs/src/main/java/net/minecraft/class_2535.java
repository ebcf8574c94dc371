// Stand-in for Minecraft's class_2535 (class_2535): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2535 {
}
