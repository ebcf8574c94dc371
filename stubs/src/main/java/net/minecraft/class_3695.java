// Stand-in for Minecraft's class_3695 (Profiler): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_3695 {
}
