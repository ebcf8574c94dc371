// Stand-in for Minecraft's class_2402 (FluidFillable): a block that can take a fluid into itself.
package net.minecraft;

public interface class_2402 {
}
