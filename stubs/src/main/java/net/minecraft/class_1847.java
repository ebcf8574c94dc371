// Stand-in for Minecraft's class_1847 (Potions): the vanilla potions the mod names.
package net.minecraft;

/** The stand-in has no potion registry, so each potion is a direct registry entry. */
public class class_1847 {
    /** WATER */
    public static final class_6880<class_1842> field_8991 = class_6880.method_40223(new class_1842("water"));
    /** HEALING */
    public static final class_6880<class_1842> field_8963 = class_6880.method_40223(new class_1842("healing"));
}
