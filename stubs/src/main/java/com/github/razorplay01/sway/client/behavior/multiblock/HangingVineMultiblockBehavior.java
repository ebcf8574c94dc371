// Stand-in for Sway's HangingVineMultiblockBehavior: the blocks treated as vines that hang down, bending as one chain.
package com.github.razorplay01.sway.client.behavior.multiblock;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.github.razorplay01.sway.api.SwayAPI;

import net.minecraft.class_2248;
import net.minecraft.class_2680;

public final class HangingVineMultiblockBehavior {

    private static final Set<class_2248> BLOCKS = ConcurrentHashMap.newKeySet();

    private HangingVineMultiblockBehavior() {
    }

    public static boolean isHangingVine(class_2680 state) {
        SwayAPI.getRegistry();
        return state != null && BLOCKS.contains(state.method_26204());
    }

    public static void addBlock(class_2248 block) {
        BLOCKS.add(block);
    }
}
