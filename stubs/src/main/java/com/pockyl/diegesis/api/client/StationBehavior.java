// Stand-in for Diegesis' StationBehavior: a station's client-side behaviour, called as its scene opens, ticks, draws and is clicked.
package com.pockyl.diegesis.api.client;

import com.pockyl.diegesis.api.state.StationState;

import net.minecraft.class_1799;

public interface StationBehavior {

    /** The scene's nodes exist. */
    default void onSceneReady(StationView view) {
    }

    /** The player opened the station. */
    default void onOpen(StationView view) {
    }

    /** The player left the station. */
    default void onClose(StationView view) {
    }

    /** Once a client tick while open. */
    default void tick(StationView view) {
    }

    /** Once a drawn frame while open; {@code delta} is the frame's length in seconds. */
    default void frame(StationView view, float delta) {
    }

    /** The station's state changed. */
    default void onStateChanged(StationView view, StationState.Changes changes) {
    }

    /** The player clicked a node holding {@code stack}; true when handled. */
    default boolean onItemClick(StationView view, String node, class_1799 stack, int button, boolean shift) {
        return false;
    }

    /** Whether the scene still holds the station's block (keeps it drawn as part of the scene). */
    default boolean holdsBlock(StationView view) {
        return false;
    }

    /** Makes a behaviour for a station's view. */
    @FunctionalInterface
    interface Factory {
        StationBehavior create(StationView view);
    }
}
