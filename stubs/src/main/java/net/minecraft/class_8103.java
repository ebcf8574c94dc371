// Stand-in for Minecraft's class_8103 (DamageTypeTags): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_8103 {
    public static final class_6862<class_8110> field_42242 = null;
}
