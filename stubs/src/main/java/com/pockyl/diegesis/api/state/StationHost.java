// Stand-in for Diegesis' StationHost: a block entity that keeps a station's state itself.
package com.pockyl.diegesis.api.state;

public interface StationHost {

    StationState stationState();
}
