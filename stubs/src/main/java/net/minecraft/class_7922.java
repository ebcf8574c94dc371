// Stand-in for Minecraft's class_7922 (class_7922): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_7922 {
}
