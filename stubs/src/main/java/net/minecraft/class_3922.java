// Stand-in for Minecraft's class_3922 (CampfireBlock): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3922 {
}
