// Stand-in for Minecraft's class_6796 (PlacedFeature): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_6796 {
}
