// Stand-in for Minecraft's class_3737 (Waterloggable): a block that can hold a water source in its space.
package net.minecraft;

public interface class_3737 extends class_2402 {
}
