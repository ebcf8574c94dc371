// Stand-in for Minecraft's class_2767 (PlaySoundS2CPacket): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2767 {
}
