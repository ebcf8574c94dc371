// Stand-in for Minecraft's class_3887 (class_3887): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3887 {
}
