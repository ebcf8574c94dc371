// Stand-in for Minecraft's class_5419 (PiglinBruteEntity): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_5419 {
}
