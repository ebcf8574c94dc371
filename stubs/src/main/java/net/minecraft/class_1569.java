// Stand-in for Minecraft's class_1569 (Monster): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_1569 {
}
