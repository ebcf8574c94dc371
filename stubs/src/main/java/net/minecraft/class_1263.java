// Stand-in for Minecraft's class_1263 (Inventory): numbered slots of item stacks.
package net.minecraft;

import java.util.Set;

public interface class_1263 {
    /** MAX_COUNT_PER_STACK */
    int field_29952 = 99;

    /** size */
    int method_5439();

    /** isEmpty */
    boolean method_5442();

    /** getStack */
    class_1799 method_5438(int slot);

    /** removeStack: takes up to amount from the slot. */
    class_1799 method_5434(int slot, int amount);

    /** removeStack: empties the slot. */
    class_1799 method_5441(int slot);

    /** setStack */
    void method_5447(int slot, class_1799 stack);

    /** getMaxCountPerStack */
    default int method_5444() {
        return field_29952;
    }

    /** getMaxCount */
    default int method_58350(class_1799 stack) {
        return Math.min(method_5444(), stack.method_7914());
    }

    /** markDirty */
    void method_5431();

    /** canPlayerUse */
    boolean method_5443(class_1657 player);

    /** onOpen */
    default void method_5435(class_1657 player) {
    }

    /** onClose */
    default void method_5432(class_1657 player) {
    }

    /** isValid */
    default boolean method_5437(int slot, class_1799 stack) {
        return true;
    }

    /** count: how many of an item the inventory holds. */
    default int method_18861(class_1792 item) {
        int total = 0;
        for (int i = 0; i < method_5439(); i++) {
            class_1799 stack = method_5438(i);
            if (stack.method_7909().equals(item)) total += stack.method_7947();
        }
        return total;
    }

    /** containsAny */
    default boolean method_18862(Set<class_1792> items) {
        for (int i = 0; i < method_5439(); i++) {
            class_1799 stack = method_5438(i);
            if (items.contains(stack.method_7909()) && stack.method_7947() > 0) return true;
        }
        return false;
    }

    /** clear */
    void method_5448();
}
