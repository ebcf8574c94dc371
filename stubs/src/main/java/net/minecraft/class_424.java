// Stand-in for Minecraft's class_424 (MessageScreen): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_424 {
}
