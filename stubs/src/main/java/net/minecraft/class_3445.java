// Stand-in for Minecraft's class_3445 (class_3445): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3445 {
}
