// Stand-in for Minecraft's class_7045 (StructureTags): the vanilla structure tags the mod names.
package net.minecraft;

public class class_7045 {
    /** VILLAGE */
    public static final class_6862<class_3195> field_37045 = class_6862.method_40092(class_7924.field_41246, class_2960.method_60656("village"));
}
