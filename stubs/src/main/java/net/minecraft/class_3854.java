// Stand-in for Minecraft's class_3854 (VillagerType): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3854 {
    /** DESERT */
    public static final class_3854 field_17071 = null;
    /** PLAINS */
    public static final class_3854 field_17073 = null;
    /** SAVANNA */
    public static final class_3854 field_17074 = null;
    /** SNOW */
    public static final class_3854 field_17075 = null;
    /** SWAMP */
    public static final class_3854 field_17076 = null;
    /** TAIGA */
    public static final class_3854 field_17077 = null;
}
