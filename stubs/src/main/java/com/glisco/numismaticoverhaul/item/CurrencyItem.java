// Stand-in for Numismatic Overhaul's CurrencyItem: an item whose stacks are worth money.
package com.glisco.numismaticoverhaul.item;

import net.minecraft.class_1799;

public interface CurrencyItem {

    /** What the whole stack is worth, in bronze units. */
    long getValue(class_1799 stack);
}
