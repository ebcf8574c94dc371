// Stand-in for Minecraft's class_7833 (RotationAxis): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_7833 {
    /** POSITIVE_X */
    public static final class_7833 field_40714 = null;
    /** POSITIVE_Y */
    public static final class_7833 field_40716 = null;
    /** POSITIVE_Z */
    public static final class_7833 field_40718 = null;
}
