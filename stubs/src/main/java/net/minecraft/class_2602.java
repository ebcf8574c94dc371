// Stand-in for Minecraft's class_2602 (ClientPlayPacketListener): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_2602 {
}
