// Stand-in for Minecraft's class_6908 (BiomeTags): the vanilla biome tags the mod names.
package net.minecraft;

public class class_6908 {
    /** IS_OCEAN */
    public static final class_6862<class_1959> field_37393 = class_6862.method_40092(class_7924.field_41236, class_2960.method_60656("is_ocean"));
}
