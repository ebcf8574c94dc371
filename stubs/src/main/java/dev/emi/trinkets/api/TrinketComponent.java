// Stand-in for Trinkets' TrinketComponent: the trinket stacks an entity wears.
package dev.emi.trinkets.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

/**
 * The real component sorts stacks into data-driven slot groups; here every worn stack sits in one
 * list, in the order it was put on.
 */
public class TrinketComponent {

    private final List<class_1799> equipped = new ArrayList<>();

    /** Whether any worn stack is of this item. */
    public boolean isEquipped(class_1792 item) {
        return isEquipped(stack -> stack.method_31574(item));
    }

    /** Whether any worn stack matches. */
    public boolean isEquipped(Predicate<class_1799> predicate) {
        for (class_1799 stack : equipped) {
            if (!stack.method_7960() && predicate.test(stack)) {
                return true;
            }
        }
        return false;
    }

    /** The worn stacks, in the order they were put on. */
    public List<class_1799> getEquipped() {
        return List.copyOf(equipped);
    }

    /** Puts a stack on. */
    public void equip(class_1799 stack) {
        equipped.add(stack);
    }

    /** Takes off the first worn stack of this item and returns it, or the empty stack. */
    public class_1799 unequip(class_1792 item) {
        for (int i = 0; i < equipped.size(); i++) {
            if (equipped.get(i).method_31574(item)) {
                return equipped.remove(i);
            }
        }
        return class_1799.field_8037;
    }
}
