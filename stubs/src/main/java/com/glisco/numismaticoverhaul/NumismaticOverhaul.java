// Stand-in for Numismatic Overhaul's main entry point: registers its three coins as items.
package com.glisco.numismaticoverhaul;

import com.glisco.numismaticoverhaul.item.CoinItem;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class NumismaticOverhaul implements ModInitializer {

    public static final String MOD_ID = "numismatic-overhaul";

    /** 1 bronze; 100 bronze make a silver, 100 silver a gold. */
    public static final CoinItem BRONZE_COIN = new CoinItem(new class_1792.class_1793(), 1L);
    public static final CoinItem SILVER_COIN = new CoinItem(new class_1792.class_1793(), 100L);
    public static final CoinItem GOLD_COIN = new CoinItem(new class_1792.class_1793(), 10_000L);

    private static boolean registered;

    /** Registers the coins under {@code numismatic-overhaul:bronze_coin} and so on (once). */
    @Override
    public void onInitialize() {
        synchronized (NumismaticOverhaul.class) {
            if (registered) {
                return;
            }
            registered = true;
        }
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(MOD_ID, "bronze_coin"), BRONZE_COIN);
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(MOD_ID, "silver_coin"), SILVER_COIN);
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(MOD_ID, "gold_coin"), GOLD_COIN);
    }
}
