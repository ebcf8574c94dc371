// Stand-in for Minecraft's class_5134 (EntityAttributes): the game's attributes the mod uses, registered as it registers them.
package net.minecraft;

/**
 * Declares only eight attributes, unlike Minecraft's EntityAttributes, which also registers others
 * such as follow range, luck and flying speed.
 */
public class class_5134 {
    /** MAX_HEALTH */
    public static final class_6880<class_1320> field_23716 = register("generic.max_health", new class_1320("attribute.name.generic.max_health", 20.0, 1.0, 1024.0).method_26829(true));
    /** KNOCKBACK_RESISTANCE */
    public static final class_6880<class_1320> field_23718 = register("generic.knockback_resistance", new class_1320("attribute.name.generic.knockback_resistance", 0.0, 0.0, 1.0));
    /** MOVEMENT_SPEED */
    public static final class_6880<class_1320> field_23719 = register("generic.movement_speed", new class_1320("attribute.name.generic.movement_speed", 0.7, 0.0, 1024.0).method_26829(true));
    /** ATTACK_DAMAGE */
    public static final class_6880<class_1320> field_23721 = register("generic.attack_damage", new class_1320("attribute.name.generic.attack_damage", 2.0, 0.0, 2048.0));
    /** ATTACK_SPEED */
    public static final class_6880<class_1320> field_23723 = register("generic.attack_speed", new class_1320("attribute.name.generic.attack_speed", 4.0, 0.0, 1024.0).method_26829(true));
    /** ARMOR */
    public static final class_6880<class_1320> field_23724 = register("generic.armor", new class_1320("attribute.name.generic.armor", 0.0, 0.0, 30.0).method_26829(true));
    /** ARMOR_TOUGHNESS */
    public static final class_6880<class_1320> field_23725 = register("generic.armor_toughness", new class_1320("attribute.name.generic.armor_toughness", 0.0, 0.0, 20.0).method_26829(true));
    /** SCALE */
    public static final class_6880<class_1320> field_47760 = register("generic.scale", new class_1320("attribute.name.generic.scale", 1.0, 0.0625, 16.0).method_26829(true));

    private static class_6880<class_1320> register(String id, class_1320 attribute) {
        return class_2378.method_47985(class_7923.field_41190, class_2960.method_60656(id), attribute);
    }
}
