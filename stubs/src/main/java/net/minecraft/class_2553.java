// Stand-in for Minecraft's class_2553 (LilyPadBlock): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2553 {
}
