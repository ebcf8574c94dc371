// Stand-in for Sway's SwayAPI: which blocks bend, how strongly, and through which behaviour pipeline.
package com.github.razorplay01.sway.api;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.github.razorplay01.sway.api.behavior.BehaviorKey;
import com.github.razorplay01.sway.api.behavior.BehaviorPipeline;
import com.github.razorplay01.sway.client.behavior.BuiltinBehaviors;
import com.github.razorplay01.sway.client.behavior.multiblock.GrowingVineMultiblockBehavior;
import com.github.razorplay01.sway.client.behavior.multiblock.HangingVineMultiblockBehavior;

import net.minecraft.class_2246;
import net.minecraft.class_2248;

public final class SwayAPI {

    private static final Map<class_2248, Float> MULTIPLIERS = new ConcurrentHashMap<>();
    private static final Map<class_2248, BehaviorPipeline> PIPELINES = new ConcurrentHashMap<>();
    private static boolean builtins;

    private SwayAPI() {
    }

    /** Makes a block bend like a plain plant, at the given strength. */
    public static void register(class_2248 block, float multiplier) {
        builtins();
        MULTIPLIERS.put(block, multiplier);
        PIPELINES.put(block, new BehaviorPipeline(List.of(
                BuiltinBehaviors.ENTITY_COLLISION_KEY,
                BuiltinBehaviors.PROXIMITY_FORCE_KEY,
                BuiltinBehaviors.STANDARD_DEFORMATION_KEY,
                BuiltinBehaviors.multiplierKey(multiplier))));
    }

    /** Gives a block its own pipeline, replacing any it had. */
    public static void setBlockPipeline(class_2248 block, List<BehaviorKey> pipeline) {
        builtins();
        PIPELINES.put(block, new BehaviorPipeline(pipeline));
    }

    /** Whether the block bends at all. */
    public static boolean isInteractive(class_2248 block) {
        builtins();
        return PIPELINES.containsKey(block);
    }

    /** The block's pipeline; empty for a block that does not bend. */
    public static BehaviorPipeline getBehaviorPipeline(class_2248 block) {
        builtins();
        return PIPELINES.getOrDefault(block, BehaviorPipeline.EMPTY);
    }

    /** Blocks registered as plain plants, with their strengths (read-only). */
    public static Map<class_2248, Float> getRegistry() {
        builtins();
        return Collections.unmodifiableMap(MULTIPLIERS);
    }

    /** Sway's own vanilla plants, registered the first time the API is used (blocks exist by then). */
    private static synchronized void builtins() {
        if (builtins) {
            return;
        }
        builtins = true;
        plant(class_2246.field_10479);
        plant(class_2246.field_10214);
        vine(class_2246.field_22123, true);
        vine(class_2246.field_23078, false);
    }

    private static void plant(class_2248 block) {
        if (block != null) {
            register(block, 1.0F);
        }
    }

    private static void vine(class_2248 block, boolean hanging) {
        if (block == null) {
            return;
        }
        if (hanging) {
            HangingVineMultiblockBehavior.addBlock(block);
        } else {
            GrowingVineMultiblockBehavior.addBlock(block);
        }
        setBlockPipeline(block, List.of(
                BuiltinBehaviors.ENTITY_COLLISION_KEY,
                BuiltinBehaviors.PROXIMITY_FORCE_KEY,
                hanging ? BuiltinBehaviors.HANGING_VINE_MULTIBLOCK_KEY : BuiltinBehaviors.GROWING_VINE_MULTIBLOCK_KEY,
                hanging ? BuiltinBehaviors.HANGING_VINE_DEFORMATION_KEY : BuiltinBehaviors.GROWING_VINE_DEFORMATION_KEY,
                BuiltinBehaviors.VINE_CLIMB_TENSION_KEY,
                BuiltinBehaviors.multiplierKey(1.0F)));
    }
}
