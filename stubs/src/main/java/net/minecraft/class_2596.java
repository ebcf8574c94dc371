// Stand-in for Minecraft's class_2596 (Packet): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_2596 {
}
