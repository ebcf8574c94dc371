// Stand-in for Minecraft's class_408 (ChatScreen): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_408 {
}
