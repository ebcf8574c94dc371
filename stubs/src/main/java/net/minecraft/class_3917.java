// Stand-in for Minecraft's class_3917 (ScreenHandlerType): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3917 {
}
