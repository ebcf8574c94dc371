// Stand-in for Minecraft's class_3737 (Waterloggable): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_3737 {
}
