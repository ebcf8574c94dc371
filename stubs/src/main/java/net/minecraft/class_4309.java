// Stand-in for Minecraft's class_4309 (JsonDataLoader): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_4309 {
}
