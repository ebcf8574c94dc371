// Stand-in for Minecraft's class_3492 (class_3492): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3492 {
}
