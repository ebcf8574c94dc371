// Stand-in for Minecraft's class_3481 (BlockTags): the vanilla block tags the mod names.
package net.minecraft;

public class class_3481 {
    /** LOGS */
    public static final class_6862<class_2248> field_15475 = of("logs");
    /** LEAVES */
    public static final class_6862<class_2248> field_15503 = of("leaves");
    /** FIRE */
    public static final class_6862<class_2248> field_21952 = of("fire");

    private static class_6862<class_2248> of(String id) { return class_6862.method_40092(class_7924.field_41254, class_2960.method_60656(id)); }
}
