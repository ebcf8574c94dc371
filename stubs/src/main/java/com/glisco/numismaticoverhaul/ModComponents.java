// Stand-in for Numismatic Overhaul's ModComponents: the CURRENCY component key that finds each player's purse.
package com.glisco.numismaticoverhaul;

import java.util.HashMap;
import java.util.Map;

import com.glisco.numismaticoverhaul.currency.CurrencyComponent;

import net.minecraft.class_5568;

public final class ModComponents {

    /** The purse key; {@code CURRENCY.get(player)} gives that player's purse. */
    public static final Key CURRENCY = new Key();

    private ModComponents() {
    }

    /**
     * Stands in for Cardinal Components' ComponentKey. Purses are kept per entity UUID, so a
     * purse survives respawning, as the real mod's always-copy respawn strategy does.
     */
    public static final class Key {
        private final Map<Object, CurrencyComponent> purses = new HashMap<>();

        private Key() {
        }

        public synchronized CurrencyComponent get(Object provider) {
            Object id = provider instanceof class_5568 entity && entity.method_5667() != null
                    ? entity.method_5667() : provider;
            return purses.computeIfAbsent(id, unused -> new CurrencyComponent());
        }
    }
}
