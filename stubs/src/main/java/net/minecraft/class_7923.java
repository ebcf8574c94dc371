// Stand-in for Minecraft's class_7923 (Registries): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_7923 {
    /** LOOT_FUNCTION_TYPE */
    public static final class_2378 field_41134 = null;
    /** SOUND_EVENT */
    public static final class_2378 field_41172 = null;
    /** STATUS_EFFECT */
    public static final class_2378 field_41174 = null;
    /** BLOCK */
    public static final class_7922 field_41175 = null;
    /** ENTITY_TYPE */
    public static final class_7922 field_41177 = null;
    /** ITEM */
    public static final class_7922 field_41178 = null;
    /** BLOCK_ENTITY_TYPE */
    public static final class_2378 field_41181 = null;
    /** SCREEN_HANDLER */
    public static final class_2378 field_41187 = null;
    /** ATTRIBUTE */
    public static final class_2378 field_41190 = null;
    /** VILLAGER_PROFESSION */
    public static final class_7922 field_41195 = null;
    /** DATA_COMPONENT_TYPE */
    public static final class_2378 field_49658 = null;
}
