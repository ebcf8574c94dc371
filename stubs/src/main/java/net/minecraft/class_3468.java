// Stand-in for Minecraft's class_3468 (Stats): the custom statistics the mod names, registered as ids.
package net.minecraft;

public class class_3468 {
    private static final class_2378<class_2960> CUSTOM_STATS = new class_2370<>(class_5321.method_29180(class_2960.method_60656("custom_stat")));

    /** CUSTOM */
    public static final class_3448<class_2960> field_15419 = new class_3448<>(CUSTOM_STATS, class_2561.method_43471("stat_type.minecraft.custom"));
    /** TRADED_WITH_VILLAGER */
    public static final class_2960 field_15378 = register("traded_with_villager");
    /** LEAVE_GAME */
    public static final class_2960 field_15389 = register("leave_game");

    private static class_2960 register(String id) {
        class_2960 identifier = class_2960.method_60656(id);
        class_2378.method_10230(CUSTOM_STATS, identifier, identifier);
        field_15419.method_14956(identifier);
        return identifier;
    }
}
