// Stand-in for Minecraft's class_4066 (ParticlesMode): the particle amount option.
package net.minecraft;

public enum class_4066 {
    /** ALL */
    field_18197,
    /** DECREASED */
    field_18198,
    /** MINIMAL */
    field_18199;
}
