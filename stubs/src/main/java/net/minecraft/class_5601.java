// Stand-in for Minecraft's class_5601 (class_5601): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_5601 {
}
