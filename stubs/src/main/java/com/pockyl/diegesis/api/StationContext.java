// Stand-in for Diegesis' StationContext: an open station as its logic sees it (where it is, what it holds).
package com.pockyl.diegesis.api;

import com.pockyl.diegesis.api.state.StationState;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_3218;

public final class StationContext {

    private final ActiveStation station;

    StationContext(ActiveStation station) {
        this.station = station;
    }

    public StationType type() {
        return station.type();
    }

    public class_3218 level() {
        return station.level();
    }

    public class_2338 pos() {
        return station.pos();
    }

    public StationState state() {
        return station.state();
    }

    /** Marks the hosting block entity (if any) as changed, so its state is saved and sent. */
    public void markChanged() {
        class_2586 host = level().method_8321(pos());
        if (host != null) {
            host.method_5431();
        }
    }

    /** Ends the station: no player is at it any more. */
    public void close() {
        Diegesis.close(level(), pos());
    }
}
