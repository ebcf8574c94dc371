// Stand-in for Numismatic Overhaul's CurrencyComponent: one player's purse, a balance in bronze units.
package com.glisco.numismaticoverhaul.currency;

/**
 * The purse attached to a player. The value is counted in bronze coins (100 bronze = 1 silver,
 * 100 silver = 1 gold) and never goes below zero.
 */
public class CurrencyComponent {

    private long value;

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = Math.max(0L, value);
    }

    /** Adds (or, when negative, takes) an amount without telling the player. */
    public void silentModify(long value) {
        setValue(this.value + value);
    }

    /** Adds (or takes) an amount; the real mod also shows the change to the player. */
    public void modify(long value) {
        silentModify(value);
    }
}
