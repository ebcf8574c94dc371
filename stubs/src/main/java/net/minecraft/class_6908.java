// Stand-in for Minecraft's class_6908 (BiomeTags): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_6908 {
    public static final class_6862<class_1959> field_37393 = null;
}
