// Stand-in for Minecraft's class_5134 (EntityAttributes): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_5134 {
    public static final class_6880<class_1320> field_23716 = null;
    public static final class_6880<class_1320> field_23718 = null;
    public static final class_6880<class_1320> field_23719 = null;
    public static final class_6880<class_1320> field_23721 = null;
    public static final class_6880<class_1320> field_23723 = null;
    public static final class_6880<class_1320> field_23724 = null;
    public static final class_6880<class_1320> field_23725 = null;
    public static final class_6880<class_1320> field_47760 = null;
}
