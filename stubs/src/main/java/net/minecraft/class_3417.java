// Stand-in for Minecraft's class_3417 (SoundEvents): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_14559 = null;
    public static final class_3414 field_14624 = null;
    public static final class_3414 field_14658 = null;
    public static final class_3414 field_14731 = null;
    public static final class_3414 field_14815 = null;
    public static final class_3414 field_14865 = null;
    public static final class_3414 field_14891 = null;
    public static final class_3414 field_14931 = null;
    public static final class_3414 field_14941 = null;
    public static final class_3414 field_14993 = null;
    public static final class_3414 field_15008 = null;
    public static final class_3414 field_15015 = null;
    public static final class_3414 field_15119 = null;
    public static final class_3414 field_15145 = null;
    public static final class_3414 field_15197 = null;
    public static final class_3414 field_16865 = null;
    public static final class_3414 field_17265 = null;
    public static final class_3414 field_17483 = null;
    public static final class_3414 field_17750 = null;
    public static final class_3414 field_17752 = null;
    public static final class_3414 field_22463 = null;
    public static final class_3414 field_23060 = null;
    public static final class_3414 field_26980 = null;
    public static final class_3414 field_34376 = null;
    public static final class_3414 field_34377 = null;
    public static final class_3414 field_49924 = null;
    /** GOAT_HORN_SOUNDS */
    public static final com.google.common.collect.ImmutableList field_39028 = null;
}
