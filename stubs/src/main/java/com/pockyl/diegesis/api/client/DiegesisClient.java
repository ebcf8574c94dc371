// Stand-in for Diegesis' client API: station behaviours by station id, and the one station view open on this client.
package com.pockyl.diegesis.api.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pockyl.diegesis.api.state.StationState;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_437;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * Scenes are read from {@code assets/<namespace>/diegesis/scenes/<path>.json}: an object whose
 * {@code "nodes"} object names each node, optionally with a {@code "position": [x, y, z]} in scene
 * units (16 to a block).
 */
public final class DiegesisClient {

    private static final Map<class_2960, StationBehavior.Factory> BEHAVIORS = new LinkedHashMap<>();

    private static @Nullable StationView view;
    private static @Nullable StationBehavior behavior;
    private static @Nullable StationScreen screen;

    static {
        // The open station ticks with the client.
        ClientTickEvents.END_CLIENT_TICK.register(client -> tick());
    }

    private DiegesisClient() {
    }

    /** The behaviour made for every view of this station. */
    public static synchronized void registerBehavior(class_2960 station, StationBehavior.Factory factory) {
        BEHAVIORS.put(station, factory);
    }

    /** Whether a station's scene is being drawn in place of the block at {@code pos}. */
    public static synchronized boolean isSceneDrawn(class_2338 pos) {
        return view != null && view.pos().method_10063() == pos.method_10063();
    }

    /** Whether {@code screen} is the screen of an open station. */
    public static synchronized boolean isStationScreen(@Nullable class_437 screen) {
        return screen instanceof StationScreen;
    }

    /**
     * Opens the station's scene for the block at {@code pos} (closing any other first): the view is
     * made, its behaviour is made by the registered factory, then told the scene is ready and that
     * it opened. Actions the behaviour sends go to {@code sender}.
     */
    public static synchronized StationView open(class_2960 station, class_1937 level, class_2338 pos, class_2350 facing,
            float turn, StationState state, boolean byUse, StationView.ActionSender sender) {
        close();
        StationView opened = new StationView(station, level, pos, facing, turn, state, byUse, sceneNodes(station), sender);
        StationBehavior.Factory factory = BEHAVIORS.get(station);
        view = opened;
        behavior = factory == null ? new StationBehavior() {
        } : factory.create(opened);
        screen = new StationScreen(opened);
        state.takeChanges();
        behavior.onSceneReady(opened);
        behavior.onOpen(opened);
        return opened;
    }

    public static synchronized Optional<StationView> current() {
        return Optional.ofNullable(view);
    }

    /** The screen shown while the current station is open, or null. */
    public static synchronized @Nullable StationScreen screen() {
        return screen;
    }

    /** Leaves the open station, if any. */
    public static synchronized void close() {
        if (view != null && behavior != null) {
            behavior.onClose(view);
        }
        view = null;
        behavior = null;
        screen = null;
    }

    /** A client tick (run at the end of each): state changes are handed to the behaviour first, then it ticks. */
    public static synchronized void tick() {
        if (view == null || behavior == null) {
            return;
        }
        if (view.state().hasChanges()) {
            behavior.onStateChanged(view, view.state().takeChanges());
        }
        behavior.tick(view);
    }

    /** A drawn frame lasting {@code seconds}. */
    public static synchronized void frame(float seconds) {
        if (view != null && behavior != null) {
            behavior.frame(view, seconds);
        }
    }

    /** The player clicked a node with {@code stack} on the cursor; true when the behaviour handled it. */
    public static synchronized boolean click(String node, class_1799 stack, int button, boolean shift) {
        return view != null && behavior != null && behavior.onItemClick(view, node, stack, button, shift);
    }

    /** Whether the open station's behaviour says the scene holds its block. */
    public static synchronized boolean holdsBlock() {
        return view != null && behavior != null && behavior.holdsBlock(view);
    }

    private static Map<String, Vector3f> sceneNodes(class_2960 station) {
        Map<String, Vector3f> nodes = new LinkedHashMap<>();
        String path = "assets/" + station.method_12836() + "/diegesis/scenes/" + station.method_12832() + ".json";
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = DiegesisClient.class.getClassLoader();
        }
        try (InputStream in = loader.getResourceAsStream(path)) {
            if (in == null) {
                return nodes;
            }
            JsonObject scene = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            if (scene.has("nodes")) {
                for (Map.Entry<String, JsonElement> node : scene.getAsJsonObject("nodes").entrySet()) {
                    Vector3f at = new Vector3f();
                    if (node.getValue().isJsonObject() && node.getValue().getAsJsonObject().has("position")) {
                        JsonArray xyz = node.getValue().getAsJsonObject().getAsJsonArray("position");
                        at.set(xyz.get(0).getAsFloat(), xyz.get(1).getAsFloat(), xyz.get(2).getAsFloat());
                    }
                    nodes.put(node.getKey(), at);
                }
            }
        } catch (IOException | RuntimeException e) {
            // An unreadable scene has no nodes.
        }
        return nodes;
    }
}
