// Stand-in for Diegesis' station screen: the screen that is open while the player works at a station.
package com.pockyl.diegesis.api.client;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

/** Draws the view's caption; closing the screen leaves the station's view. */
public class StationScreen extends class_437 {

    public final StationView view;

    public StationScreen(StationView view) {
        super(class_2561.method_43470(view.stationId().toString()));
        this.view = view;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        if (view.caption() != null) {
            context.method_27535(field_22793, view.caption(), 0, 0, 0xFFFFFF);
        }
    }

    @Override
    public void method_25432() {
        super.method_25432();
        if (DiegesisClient.current().orElse(null) == view) {
            DiegesisClient.close();
        }
    }
}
