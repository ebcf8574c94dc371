// Stand-in for Minecraft's class_811 (ModelTransformationMode): a plain skeleton of the members the mod names.
package net.minecraft;

public enum class_811 {
    field_4317, field_4319;
}
