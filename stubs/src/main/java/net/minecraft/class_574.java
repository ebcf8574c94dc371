// Stand-in for Minecraft's class_574 (IronGolemEntityModel): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_574 {
}
