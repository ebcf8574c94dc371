// Stand-in for Minecraft's class_7045 (StructureTags): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_7045 {
    public static final class_6862<class_3195> field_37045 = null;
}
