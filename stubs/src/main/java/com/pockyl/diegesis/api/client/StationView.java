// Stand-in for Diegesis' StationView: an open station on the client (its scene nodes, camera, caption, and what it sent or played).
package com.pockyl.diegesis.api.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import com.pockyl.diegesis.api.state.StationState;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_746;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * Made by {@link DiegesisClient#open}. The view keeps everything the behaviour asks of it; the
 * scene is not drawn, and sounds and effects are only recorded.
 */
public class StationView {

    /** Carries a behaviour's action to the server. */
    @FunctionalInterface
    public interface ActionSender {
        void send(String action, class_2487 data);
    }

    /** An effect shared with the other players at the station. */
    public record SharedEffect(class_2960 id, String node, class_2487 data) {
    }

    /** A sound played at a node. */
    public record PlayedSound(class_3414 sound, String node, float volume, float pitch) {
    }

    /** An action sent to the server. */
    public record SentAction(String action, class_2487 data) {
    }

    private final class_2960 stationId;
    private final class_1937 level;
    private final class_2338 pos;
    private final class_2350 facing;
    private final float turn;
    private final StationState state;
    private final boolean openedByUse;
    private final ActionSender sender;
    private final Map<String, NodeView> nodes = new LinkedHashMap<>();

    private Predicate<class_1799> inventoryFilter = stack -> true;
    private boolean focused = true;
    private boolean inUse = true;
    private boolean carriedHidden;
    private @Nullable Vector3f cursor;
    private @Nullable class_2561 caption;
    private float captionSeconds;
    private final Vector3f camera = new Vector3f();
    private final List<SharedEffect> effects = new ArrayList<>();
    private final List<PlayedSound> sounds = new ArrayList<>();
    private final List<SentAction> actions = new ArrayList<>();

    public StationView(class_2960 stationId, class_1937 level, class_2338 pos, class_2350 facing, float turn,
            StationState state, boolean openedByUse, Map<String, Vector3f> nodes, ActionSender sender) {
        this.stationId = stationId;
        this.level = level;
        this.pos = pos;
        this.facing = facing;
        this.turn = turn;
        this.state = state;
        this.openedByUse = openedByUse;
        this.sender = sender;
        nodes.forEach((name, at) -> this.nodes.put(name, new NodeView(name, at)));
    }

    public class_2960 stationId() {
        return stationId;
    }

    public StationState state() {
        return state;
    }

    public class_1937 level() {
        return level;
    }

    public class_2338 pos() {
        return pos;
    }

    /** The way the station's block faces. */
    public class_2350 facing() {
        return facing;
    }

    /** Extra yaw of the scene, in degrees. */
    public float turn() {
        return turn;
    }

    /** Whether the station was opened by using its block (rather than by looking at it). */
    public boolean openedByUse() {
        return openedByUse;
    }

    public Optional<NodeView> node(String name) {
        return Optional.ofNullable(nodes.get(name));
    }

    public Map<String, NodeView> nodes() {
        return Collections.unmodifiableMap(nodes);
    }

    /** Which inventory stacks the station offers to the player. */
    public void setInventoryFilter(Predicate<class_1799> filter) {
        this.inventoryFilter = filter;
    }

    public Predicate<class_1799> inventoryFilter() {
        return inventoryFilter;
    }

    /** Takes the whole stack in the player's inventory slot onto the cursor (when it passes the filter). */
    public void takeFromInventory(int slot) {
        class_746 player = class_310.method_1551().field_1724;
        if (player == null) {
            return;
        }
        class_1661 inventory = player.method_31548();
        class_1799 stack = inventory.method_5438(slot);
        if (stack.method_7960() || !inventoryFilter.test(stack) || !player.field_7512.method_34255().method_7960()) {
            return;
        }
        inventory.method_5447(slot, class_1799.field_8037);
        player.field_7512.method_34254(stack);
    }

    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    /** Whether the player is working at the station (not just looking at it). */
    public boolean isInUse() {
        return inUse;
    }

    public void setInUse(boolean inUse) {
        this.inUse = inUse;
    }

    /** Hides the stack on the cursor while the scene shows it itself. */
    public void setCarriedHidden(boolean hidden) {
        this.carriedHidden = hidden;
    }

    public boolean carriedHidden() {
        return carriedHidden;
    }

    /** Where the cursor points on the scene's horizontal plane at {@code height}; empty when off the scene. */
    public Optional<Vector3f> cursorOn(float height) {
        return cursor == null ? Optional.empty() : Optional.of(new Vector3f(cursor.x, height, cursor.z));
    }

    /** Moves the cursor over the scene (x and z in scene units), or off it (null). */
    public void setCursor(@Nullable Vector3f at) {
        this.cursor = at == null ? null : new Vector3f(at);
    }

    public void shareEffect(class_2960 effect, String node, class_2487 data) {
        effects.add(new SharedEffect(effect, node, data));
    }

    public void sendAction(String action, class_2487 data) {
        actions.add(new SentAction(action, data));
        sender.send(action, data);
    }

    /** Shows a caption (null clears it); {@code seconds} 0 keeps it until replaced. */
    public void showCaption(@Nullable class_2561 caption, float seconds) {
        this.caption = caption;
        this.captionSeconds = seconds;
    }

    public @Nullable class_2561 caption() {
        return caption;
    }

    public float captionSeconds() {
        return captionSeconds;
    }

    public void playSound(class_3414 sound, String node, float volume, float pitch) {
        sounds.add(new PlayedSound(sound, node, volume, pitch));
    }

    /** Moves the camera's focus to this scene point. */
    public void moveCamera(float x, float y, float z) {
        camera.set(x, y, z);
    }

    public Vector3f camera() {
        return new Vector3f(camera);
    }

    public List<SharedEffect> effects() {
        return List.copyOf(effects);
    }

    public List<PlayedSound> sounds() {
        return List.copyOf(sounds);
    }

    public List<SentAction> actions() {
        return List.copyOf(actions);
    }
}
