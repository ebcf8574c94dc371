// Stand-in for Falling Trees' registries (FallingTreesRegistries.kt): the tree types, and which one a block belongs to.
package dev.pandasystems.fallingtrees;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import dev.pandasystems.fallingtrees.api.TreeType;
import dev.pandasystems.fallingtrees.trees.DefaultTree;

import net.minecraft.class_2680;

import org.jetbrains.annotations.Nullable;

public final class FallingTreesRegistriesKt {

    /** Registered tree types, asked in order; the default (log-tagged) tree is first. */
    private static final List<TreeType> TREE_TYPES = new CopyOnWriteArrayList<>(List.of(new DefaultTree()));

    private FallingTreesRegistriesKt() {
    }

    /** The tree type whose stem this block is, or null when the block is no tree's stem. */
    public static @Nullable TreeType getTree(class_2680 state) {
        for (TreeType type : TREE_TYPES) {
            if (type.isTreeStem(state)) {
                return type;
            }
        }
        return null;
    }

    public static void registerTree(TreeType type) {
        TREE_TYPES.add(type);
    }
}
