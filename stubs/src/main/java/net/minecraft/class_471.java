// Stand-in for Minecraft's class_471 (AnvilScreen): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_471 {
}
