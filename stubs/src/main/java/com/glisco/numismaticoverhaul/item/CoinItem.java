// Stand-in for Numismatic Overhaul's CoinItem: a coin of fixed worth; a stack is worth worth times its count.
package com.glisco.numismaticoverhaul.item;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

public class CoinItem extends class_1792 implements CurrencyItem {

    /** Worth of one coin, in bronze units. */
    public final long worth;

    public CoinItem(class_1792.class_1793 settings, long worth) {
        super(settings);
        this.worth = worth;
    }

    @Override
    public long getValue(class_1799 stack) {
        return worth * stack.method_7947();
    }
}
