// Stand-in for Minecraft's class_1604 (PillagerEntity): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1604 {
}
