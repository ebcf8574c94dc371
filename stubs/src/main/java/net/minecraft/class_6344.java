// Stand-in for Minecraft's class_6344 (EmptyEntityRenderer): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_6344 {
}
