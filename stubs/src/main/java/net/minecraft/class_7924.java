// Stand-in for Minecraft's class_7924 (RegistryKeys): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_7924 {
    public static final class_5321<Object> field_41197 = null;
    public static final class_5321<Object> field_41254 = null;
    public static final class_5321<Object> field_41265 = null;
    public static final class_5321<Object> field_41266 = null;
    public static final class_5321<Object> field_42534 = null;
    /** WORLD */
    public static final class_5321 field_41223 = null;
    /** BIOME */
    public static final class_5321 field_41236 = null;
    /** PLACED_FEATURE */
    public static final class_5321 field_41245 = null;
    /** STRUCTURE */
    public static final class_5321 field_41246 = null;
}
