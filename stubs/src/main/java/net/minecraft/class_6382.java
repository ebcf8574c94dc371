// Stand-in for Minecraft's class_6382 (NarrationMessageBuilder): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_6382 {
}
