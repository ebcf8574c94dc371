// Stand-in for Minecraft's class_9129 (RegistryByteBuf): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_9129 {
}
