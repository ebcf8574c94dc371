// Stand-in for Minecraft's class_745 (OtherClientPlayerEntity): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_745 {
}
