// Stand-in for Diegesis' server API: registers stations, opens and closes them at blocks, and hands players' actions to their logic.
package com.pockyl.diegesis.api;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import com.pockyl.diegesis.api.state.SlotRef;
import com.pockyl.diegesis.api.state.StationHost;
import com.pockyl.diegesis.api.state.StationState;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_3218;

public final class Diegesis {

    private static final Map<class_2960, StationType> TYPES = new LinkedHashMap<>();
    private static final Map<class_3218, Map<Long, ActiveStation>> ACTIVE = new HashMap<>();

    private Diegesis() {
    }

    /** Starts building the station with this id; finish with {@code register()}. */
    public static StationType.Builder station(class_2960 id) {
        return new StationType.Builder(id);
    }

    static synchronized StationType register(StationType type) {
        if (TYPES.containsKey(type.id())) {
            throw new IllegalStateException("Station " + type.id() + " is already registered");
        }
        TYPES.put(type.id(), type);
        return type;
    }

    public static synchronized Optional<StationType> type(class_2960 id) {
        return Optional.ofNullable(TYPES.get(id));
    }

    /** The station that opens on the block at {@code pos}, if any. */
    public static synchronized Optional<StationType> typeAt(class_3218 level, class_2338 pos) {
        var block = level.method_8320(pos).method_26204();
        return TYPES.values().stream().filter(type -> type.blocks().contains(block)).findFirst();
    }

    /**
     * The station open at {@code pos}. A station whose block has since been replaced by one it
     * does not open on is closed and not returned.
     */
    public static synchronized Optional<ActiveStation> activeStation(class_3218 level, class_2338 pos) {
        Map<Long, ActiveStation> here = ACTIVE.get(level);
        ActiveStation station = here == null ? null : here.get(pos.method_10063());
        if (station == null) {
            return Optional.empty();
        }
        if (!station.type().blocks().contains(level.method_8320(pos).method_26204())) {
            here.remove(pos.method_10063());
            return Optional.empty();
        }
        return Optional.of(station);
    }

    /**
     * The player steps up to the station at {@code pos} (opening it when nobody is there yet).
     * Its state is the block entity's when that is a {@link StationHost}, otherwise a new one.
     * Empty when no station opens on that block.
     */
    public static synchronized Optional<ActiveStation> open(class_3218 level, class_2338 pos, class_1657 player) {
        Optional<ActiveStation> open = activeStation(level, pos);
        if (open.isEmpty()) {
            Optional<StationType> type = typeAt(level, pos);
            if (type.isEmpty()) {
                return Optional.empty();
            }
            class_2586 entity = level.method_8321(pos);
            StationState state = entity instanceof StationHost host ? host.stationState() : new StationState(type.get().schema());
            ActiveStation station = new ActiveStation(type.get(), level, pos.method_10062(), state);
            ACTIVE.computeIfAbsent(level, unused -> new HashMap<>()).put(pos.method_10063(), station);
            open = Optional.of(station);
        }
        open.get().users().add(player.method_5667());
        return open;
    }

    /** The player steps away; the station closes when its last player has left. */
    public static synchronized void leave(class_3218 level, class_2338 pos, class_1657 player) {
        activeStation(level, pos).ifPresent(station -> {
            station.users().remove(player.method_5667());
            if (station.users().isEmpty()) {
                close(level, pos);
            }
        });
    }

    /** Closes the station at {@code pos}, whoever is at it. */
    public static synchronized void close(class_3218 level, class_2338 pos) {
        Map<Long, ActiveStation> here = ACTIVE.get(level);
        if (here != null) {
            here.remove(pos.method_10063());
        }
    }

    /**
     * The player puts one of the stack in hand into an empty slot of the station open at
     * {@code pos}, as a click on the slot does. False (and nothing done) when no station is open
     * there, the player is not at it, the hand is empty or the slot is taken.
     */
    public static boolean put(class_3218 level, class_2338 pos, class_1657 player, SlotRef slot) {
        ActiveStation station;
        synchronized (Diegesis.class) {
            station = activeStation(level, pos).orElse(null);
        }
        class_1799 held = player.method_6047();
        if (station == null || !station.users().contains(player.method_5667()) || held.method_7960()
                || !station.state().getItem(slot).method_7960()) {
            return false;
        }
        station.state().setItem(slot, held.method_7971(1));
        new StationContext(station).markChanged();
        return true;
    }

    /**
     * What the server does with an action a player's station behaviour sent: the logic of the
     * station open at {@code pos} handles it. False (and nothing done) when no station is open
     * there or the player is not at it.
     */
    public static boolean action(class_3218 level, class_2338 pos, class_1657 player, String action, class_2487 data) {
        ActiveStation station;
        synchronized (Diegesis.class) {
            station = activeStation(level, pos).orElse(null);
        }
        if (station == null || !station.users().contains(player.method_5667())) {
            return false;
        }
        station.type().logic().onCustomAction(new StationContext(station), player, action, data == null ? new class_2487() : data);
        return true;
    }
}
