// Stand-in for Minecraft's class_4066 (ParticlesMode): a plain skeleton of the members the mod names.
package net.minecraft;

public enum class_4066 {
    ;
}
