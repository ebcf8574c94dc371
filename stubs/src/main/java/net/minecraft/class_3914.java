// Stand-in for Minecraft's class_3914 (ScreenHandlerContext): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_3914 {
}
