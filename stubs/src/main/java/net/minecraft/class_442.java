// Stand-in for Minecraft's class_442 (TitleScreen): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_442 {
}
