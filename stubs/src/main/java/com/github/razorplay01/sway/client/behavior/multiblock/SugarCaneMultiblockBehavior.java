// Stand-in for Sway's SugarCaneMultiblockBehavior: the blocks treated as stacked plants like sugar cane, bending as one column.
package com.github.razorplay01.sway.client.behavior.multiblock;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.github.razorplay01.sway.api.SwayAPI;

import net.minecraft.class_2248;
import net.minecraft.class_2680;

public final class SugarCaneMultiblockBehavior {

    private static final Set<class_2248> BLOCKS = ConcurrentHashMap.newKeySet();

    private SugarCaneMultiblockBehavior() {
    }

    public static boolean isStackable(class_2680 state) {
        SwayAPI.getRegistry();
        return state != null && BLOCKS.contains(state.method_26204());
    }

    public static void addBlock(class_2248 block) {
        BLOCKS.add(block);
    }
}
