// Stand-in for Sway's GrowingVineMultiblockBehavior: the blocks treated as vines that grow up, bending as one chain.
package com.github.razorplay01.sway.client.behavior.multiblock;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.github.razorplay01.sway.api.SwayAPI;

import net.minecraft.class_2248;
import net.minecraft.class_2680;

public final class GrowingVineMultiblockBehavior {

    private static final Set<class_2248> BLOCKS = ConcurrentHashMap.newKeySet();

    private GrowingVineMultiblockBehavior() {
    }

    public static boolean isGrowingVine(class_2680 state) {
        SwayAPI.getRegistry();
        return state != null && BLOCKS.contains(state.method_26204());
    }

    public static void addBlock(class_2248 block) {
        BLOCKS.add(block);
    }
}
