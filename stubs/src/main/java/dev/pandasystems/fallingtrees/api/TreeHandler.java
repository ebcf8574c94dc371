// Stand-in for Falling Trees' TreeHandler: gathers a tree's blocks from a cut log, and fells it as a TreeEntity.
package dev.pandasystems.fallingtrees.api;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import dev.pandasystems.fallingtrees.FallingTreesRegistriesKt;
import dev.pandasystems.fallingtrees.entity.TreeEntity;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Nullable;

public final class TreeHandler {

    public static final TreeHandler INSTANCE = new TreeHandler();

    /** Most stem blocks a tree may have and still fall. */
    public static final int MAX_STEMS = 256;
    /** How far (in steps through leaves) the crown reaches from the stem. */
    public static final int LEAF_REACH = 6;

    private static final class_6862<class_1792> AXES = class_6862.method_40092(class_7924.field_41197, class_2960.method_60656("axes"));

    private TreeHandler() {
    }

    /**
     * The blocks that would fall if {@code pos} were cut: the stem blocks joined to it (diagonals
     * included) at or above it, and the leaves within {@link #LEAF_REACH} of them. Null when the
     * block is not a stem of {@code type}, the stem is larger than {@link #MAX_STEMS}, or
     * {@code requireTool} is set and the player holds no axe.
     */
    public @Nullable TreeData tryGatherTreeData(TreeType type, class_2338 pos, class_1937 level, @Nullable class_1657 player,
            boolean requireTool) {
        if (type == null || !type.isTreeStem(level.method_8320(pos))) {
            return null;
        }
        if (requireTool && (player == null || !holdsAxe(player))) {
            return null;
        }
        Set<class_2338> stems = new LinkedHashSet<>();
        Deque<class_2338> open = new ArrayDeque<>();
        class_2338 cut = pos.method_10062();
        stems.add(cut);
        open.add(cut);
        while (!open.isEmpty()) {
            class_2338 at = open.poll();
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        class_2338 next = new class_2338(at.method_10263() + dx, at.method_10264() + dy, at.method_10260() + dz);
                        if (next.method_10264() < cut.method_10264() || stems.contains(next)
                                || !type.isTreeStem(level.method_8320(next))) {
                            continue;
                        }
                        stems.add(next);
                        if (stems.size() > MAX_STEMS) {
                            return null;
                        }
                        open.add(next);
                    }
                }
            }
        }

        Set<class_2338> blocks = new LinkedHashSet<>(stems);
        Map<class_2338, Integer> reach = new HashMap<>();
        for (class_2338 stem : stems) {
            reach.put(stem, 0);
            open.add(stem);
        }
        int[][] sides = {{1, 0, 0}, {-1, 0, 0}, {0, 1, 0}, {0, -1, 0}, {0, 0, 1}, {0, 0, -1}};
        while (!open.isEmpty()) {
            class_2338 at = open.poll();
            int steps = reach.get(at);
            if (steps >= LEAF_REACH) {
                continue;
            }
            for (int[] side : sides) {
                class_2338 next = new class_2338(at.method_10263() + side[0], at.method_10264() + side[1], at.method_10260() + side[2]);
                if (reach.containsKey(next) || !type.isTreeLeaves(level.method_8320(next))) {
                    continue;
                }
                reach.put(next, steps + 1);
                blocks.add(next);
                open.add(next);
            }
        }
        return new TreeData(blocks);
    }

    /**
     * Fells the tree whose stem is at {@code pos}, as the player's axe would: its blocks leave the
     * world and a {@link TreeEntity} carrying them is spawned at the stump, falling away from the
     * player. Returns false, changing nothing, when there is no tree to fell there.
     */
    public boolean fell(class_1937 level, class_2338 pos, class_1657 player) {
        class_2680 cutState = level.method_8320(pos);
        TreeType type = FallingTreesRegistriesKt.getTree(cutState);
        if (type == null) {
            return false;
        }
        TreeData data = tryGatherTreeData(type, pos, level, player, true);
        if (data == null) {
            return false;
        }
        Map<class_2338, class_2680> carried = new LinkedHashMap<>();
        for (class_2338 at : data.blocks()) {
            carried.put(new class_2338(at.method_10263() - pos.method_10263(), at.method_10264() - pos.method_10264(),
                    at.method_10260() - pos.method_10260()), level.method_8320(at));
        }
        for (class_2338 at : data.blocks()) {
            level.method_8650(at, false);
        }
        TreeEntity tree = new TreeEntity(level, type, player, carried, player.method_5735());
        tree.method_5814(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
        level.method_8649(tree);
        return true;
    }

    private static boolean holdsAxe(class_1657 player) {
        return player.method_6047().method_31573(AXES);
    }
}
