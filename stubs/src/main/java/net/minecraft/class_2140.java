// Stand-in for Minecraft's class_2140 (VillagerTradeCriterion): a trade with a merchant grants every "minecraft:villager_trade" criterion (conditions are not checked).
package net.minecraft;

public class class_2140 {
    private static final class_2960 ID = class_2960.method_60656("villager_trade");

    /** trigger */
    public void method_9146(class_3222 player, class_3988 merchant, class_1799 stack) {
        if (player.field_13995 == null) return;
        class_2989 loader = player.field_13995.method_3851();
        if (loader == null) return;
        for (class_8779 advancement : loader.method_12893()) {
            advancement.comp_1920().comp_1915().forEach((name, trigger) -> {
                if (trigger.equals(ID)) player.method_14236().method_12878(advancement, name);
            });
        }
    }
}
