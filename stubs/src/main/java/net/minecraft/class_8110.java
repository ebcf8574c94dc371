// Stand-in for Minecraft's class_8110 (DamageType): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_8110 {
}
