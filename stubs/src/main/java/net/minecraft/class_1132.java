// Stand-in for Minecraft's class_1132 (IntegratedServer): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1132 {
}
