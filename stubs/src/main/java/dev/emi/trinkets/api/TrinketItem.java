// Stand-in for Trinkets' TrinketItem: puts a held stack on as a trinket.
package dev.emi.trinkets.api;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

public final class TrinketItem {

    private TrinketItem() {
    }

    /**
     * Moves the stack into the user's trinkets: the worn copy takes the whole stack and the given
     * stack is left empty. Returns false for an empty stack.
     */
    public static boolean equipItem(class_1657 user, class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }
        TrinketComponent trinkets = TrinketsApi.getTrinketComponent(user).orElse(null);
        if (trinkets == null) {
            return false;
        }
        trinkets.equip(stack.method_7972());
        stack.method_7934(stack.method_7947());
        return true;
    }
}
