// Stand-in for Minecraft's class_2741 (Properties): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2741 {
    /** HORIZONTAL_FACING */
    public static final class_2753 field_12481 = null;
    /** SLAB_TYPE */
    public static final class_2754 field_12485 = null;
    /** AXIS */
    public static final class_2754 field_12496 = null;
    /** WATERLOGGED */
    public static final class_2746 field_12508 = null;
    /** LEVEL_3 */
    public static final class_2758 field_12513 = null;
    /** BLOCK_HALF */
    public static final class_2754 field_12518 = null;
    /** FACING */
    public static final class_2753 field_12525 = null;
    /** ROTATION */
    public static final class_2758 field_12532 = null;
    /** DOUBLE_BLOCK_HALF */
    public static final class_2754 field_12533 = null;
    /** OPEN */
    public static final class_2746 field_12537 = null;
    /** LIT */
    public static final class_2746 field_12548 = null;
    /** BLOCK_FACE */
    public static final class_2754 field_12555 = null;
    /** HANGING */
    public static final class_2746 field_16561 = null;
    /** ATTACHMENT */
    public static final class_2754 field_17104 = null;
    /** SIGNAL_FIRE */
    public static final class_2746 field_17394 = null;
    /** CANDLES */
    public static final class_2758 field_27220 = null;
}
