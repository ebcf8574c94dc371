// Stand-in for Diegesis' station screen: the screen that is open while the player works at a station.
package com.pockyl.diegesis.api.client;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public class StationScreen extends class_437 {

    public final StationView view;

    public StationScreen(StationView view) {
        super(class_2561.method_43470(view.stationId().toString()));
        this.view = view;
    }
}
