// Stand-in for Minecraft's class_8103 (DamageTypeTags): the vanilla damage type tags the mod names.
package net.minecraft;

public class class_8103 {
    /** BYPASSES_INVULNERABILITY */
    public static final class_6862<class_8110> field_42242 = class_6862.method_40092(class_7924.field_42534, class_2960.method_60656("bypasses_invulnerability"));
}
