// Stand-in for Minecraft's class_1802 (Items): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8091 = null;
    public static final class_1792 field_8102 = null;
    public static final class_1792 field_8145 = null;
    public static final class_1792 field_8167 = null;
    public static final class_1792 field_8175 = null;
    public static final class_1792 field_8229 = null;
    public static final class_1792 field_8255 = null;
    public static final class_1792 field_8287 = null;
    public static final class_1792 field_8371 = null;
    public static final class_1792 field_8406 = null;
    public static final class_1792 field_8449 = null;
    public static final class_1792 field_8463 = null;
    public static final class_1792 field_8529 = null;
    public static final class_1792 field_8574 = null;
    public static final class_1792 field_8598 = null;
    public static final class_1792 field_8600 = null;
    public static final class_1792 field_8647 = null;
    public static final class_1792 field_8674 = null;
    public static final class_1792 field_8876 = null;
    /** AIR */
    public static final class_1792 field_8162 = null;
    /** ANVIL */
    public static final class_1792 field_8782 = null;
}
