// Stand-in for Minecraft's class_5425 (ServerWorldAccess): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_5425 {
}
