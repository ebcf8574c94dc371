// Stand-in for Minecraft's class_2943 (TrackedDataHandlerRegistry): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2943 {
    /** OPTIONAL_UUID */
    public static final class_2941 field_13313 = null;
    /** ITEM_STACK */
    public static final class_2941 field_13322 = null;
    /** BOOLEAN */
    public static final class_2941 field_13323 = null;
    /** STRING */
    public static final class_2941 field_13326 = null;
    /** INTEGER */
    public static final class_2941 field_13327 = null;
    /** VILLAGER_DATA */
    public static final class_2941 field_17207 = null;
}
