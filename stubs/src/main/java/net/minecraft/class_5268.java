// Stand-in for Minecraft's class_5268 (ServerWorldProperties): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_5268 {
}
