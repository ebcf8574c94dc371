// Stand-in for Minecraft's class_1836 (TooltipType): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_1836 {
    /** BASIC */
    public static final class_1836.class_1837 field_41070 = null;

    /** TooltipType$Default */
    public static class class_1837 {
    }
}
