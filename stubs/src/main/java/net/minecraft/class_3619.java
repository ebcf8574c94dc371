// Stand-in for Minecraft's class_3619 (PistonBehavior): what a piston does to a block it pushes.
package net.minecraft;

public enum class_3619 {
    /** NORMAL */
    field_15974,
    /** DESTROY */
    field_15971,
    /** BLOCK */
    field_15972,
    /** IGNORE */
    field_15970,
    /** PUSH_ONLY */
    field_15975;
}
