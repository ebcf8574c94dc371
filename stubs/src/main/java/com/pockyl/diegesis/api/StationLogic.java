// Stand-in for Diegesis' StationLogic: a station's server-side rules, called when a player's client sends an action.
package com.pockyl.diegesis.api;

import net.minecraft.class_1657;
import net.minecraft.class_2487;

public interface StationLogic {

    /** A player at the station sent {@code action} (with its data) from the station's client behaviour. */
    default void onCustomAction(StationContext context, class_1657 player, String action, class_2487 data) {
    }
}
