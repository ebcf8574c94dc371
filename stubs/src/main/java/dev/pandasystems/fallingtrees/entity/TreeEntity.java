// Stand-in for Falling Trees' TreeEntity: a felled tree falling as one entity, carrying its blocks.
package dev.pandasystems.fallingtrees.entity;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import dev.pandasystems.fallingtrees.api.TreeType;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2941;
import net.minecraft.class_2945;

import org.jetbrains.annotations.Nullable;

/**
 * The tree stands at its stump's position and falls toward {@link Companion#getFALL_DIRECTION()}
 * (which is also its horizontal facing). Its blocks are kept relative to the stump (the cut block
 * is 0, 0, 0). It lands, and is removed, {@link #LIFETIME} ticks after it was felled.
 */
public class TreeEntity extends class_1297 {

    /** Ticks from felling to landing. */
    public static final int LIFETIME = 60;

    /** The tree's entity type, {@code fallingtrees:tree}. */
    public static final class_1299<TreeEntity> TYPE = class_1299.class_1300
            .<TreeEntity>method_5903(TreeEntity::new, class_1311.field_17715)
            .method_17687(1.0F, 1.0F)
            .method_5904()
            .method_5905("fallingtrees:tree");

    public static final Companion Companion = new Companion();

    private static final class_2940<class_2350> FALL_DIRECTION =
            class_2945.method_12791(TreeEntity.class, new class_2941<class_2350>() { });

    /** The kind of tree; null until the tree is set up. */
    @Nullable
    public TreeType treeType;

    /** Whoever felled the tree, or null. */
    @Nullable
    public class_1297 owner;

    private final Map<class_2338, class_2680> blocks = new LinkedHashMap<>();

    public TreeEntity(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    /** A tree of {@code type} felled by {@code owner}, falling away from it toward {@code direction}. */
    public TreeEntity(class_1937 world, TreeType type, @Nullable class_1297 owner, Map<class_2338, class_2680> blocks,
            class_2350 direction) {
        this(TYPE, world);
        this.treeType = type;
        this.owner = owner;
        this.blocks.putAll(blocks);
        method_5841().method_12778(FALL_DIRECTION, direction);
    }

    /** The tree's blocks, by position relative to the stump. */
    public Map<class_2338, class_2680> getBlocks() {
        return Collections.unmodifiableMap(blocks);
    }

    /** The way the tree falls. */
    @Override
    public class_2350 method_5735() {
        return method_5841().method_12789(FALL_DIRECTION);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (field_6012 >= LIFETIME) {
            method_31472();
        }
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(FALL_DIRECTION, class_2350.field_11043);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
    }

    @Override
    protected void method_5652(class_2487 nbt) {
    }

    /** The Kotlin companion object. */
    public static final class Companion {
        private Companion() {
        }

        public class_2940<class_2350> getFALL_DIRECTION() {
            return FALL_DIRECTION;
        }
    }
}
