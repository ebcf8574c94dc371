// Stand-in for Diegesis' active station: a station open at a block, with its state and the players at it.
package com.pockyl.diegesis.api;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import com.pockyl.diegesis.api.state.StationState;

import net.minecraft.class_2338;
import net.minecraft.class_3218;

/**
 * @param state the host block entity's state when it is a StationHost, otherwise the station's own
 * @param users the UUIDs of the players at the station
 */
public record ActiveStation(StationType type, class_3218 level, class_2338 pos, StationState state, Set<UUID> users) {

    ActiveStation(StationType type, class_3218 level, class_2338 pos, StationState state) {
        this(type, level, pos, state, new LinkedHashSet<>());
    }
}
