// Stand-in for Minecraft's class_2464 (BlockRenderType): how a block's state is drawn.
package net.minecraft;

public enum class_2464 {
    /** INVISIBLE */
    field_11455,
    /** ENTITYBLOCK_ANIMATED */
    field_11456,
    /** MODEL */
    field_11458;
}
