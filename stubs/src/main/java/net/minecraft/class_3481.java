// Stand-in for Minecraft's class_3481 (BlockTags): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3481 {
    public static final class_6862<class_2248> field_15475 = null;
    public static final class_6862<class_2248> field_15503 = null;
    public static final class_6862<class_2248> field_21952 = null;
}
