// Stand-in for Minecraft's class_1268 (Hand): a plain skeleton of the members the mod names.
package net.minecraft;

public enum class_1268 {
    field_5808, field_5810;
}
