// Stand-in for Falling Trees' TreeData: the blocks, in world positions, that would fall as one tree.
package dev.pandasystems.fallingtrees.api;

import java.util.Set;

import net.minecraft.class_2338;

public record TreeData(Set<class_2338> blocks) {

    public TreeData {
        blocks = Set.copyOf(blocks);
    }
}
