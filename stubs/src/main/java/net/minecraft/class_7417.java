// Stand-in for Minecraft's class_7417 (class_7417): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_7417 {
}
