// Stand-in for Falling Trees' TreeType: a kind of tree, telling which blocks are its stem and its leaves.
package dev.pandasystems.fallingtrees.api;

import net.minecraft.class_2680;

public interface TreeType {

    /** Whether the block is part of the tree's stem (logs). */
    boolean isTreeStem(class_2680 state);

    /** Whether the block is part of the tree's crown and falls with it. */
    boolean isTreeLeaves(class_2680 state);
}
