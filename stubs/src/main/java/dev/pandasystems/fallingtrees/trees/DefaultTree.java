// Stand-in for Falling Trees' default tree: stems are blocks tagged minecraft:logs, crowns blocks tagged minecraft:leaves.
package dev.pandasystems.fallingtrees.trees;

import dev.pandasystems.fallingtrees.api.TreeType;

import net.minecraft.class_2680;
import net.minecraft.class_3481;

public final class DefaultTree implements TreeType {

    @Override
    public boolean isTreeStem(class_2680 state) {
        return state != null && state.method_26164(class_3481.field_15475);
    }

    @Override
    public boolean isTreeLeaves(class_2680 state) {
        return state != null && state.method_26164(class_3481.field_15503);
    }
}
