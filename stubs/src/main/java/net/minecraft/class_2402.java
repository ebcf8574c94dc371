// Stand-in for Minecraft's class_2402 (FluidFillable): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_2402 {
}
