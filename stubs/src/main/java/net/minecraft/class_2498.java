// Stand-in for Minecraft's class_2498 (BlockSoundGroup): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2498 {
    /** STONE */
    public static final class_2498 field_11544 = null;
    /** WOOD */
    public static final class_2498 field_11547 = null;
    /** getBreakSound */
    public class_3414 method_10595() { return null; }
    /** getPlaceSound */
    public class_3414 method_10598() { return null; }
}
