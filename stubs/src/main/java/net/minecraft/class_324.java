// Stand-in for Minecraft's class_324 (BlockColors): tint providers per block; untinted blocks give -1.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_324 {
    private final Map<class_2248, Provider> providers = new HashMap<>();

    /** Stand-in for BlockColorProvider: tint for a state at a place. */
    @FunctionalInterface
    public interface Provider {
        int getColor(class_2680 state, class_1920 world, class_2338 pos, int tintIndex);
    }

    /** registerColorProvider */
    public void standInRegister(Provider provider, class_2248... blocks) {
        for (class_2248 block : blocks) providers.put(block, provider);
    }

    /** getColor */
    public int method_1697(class_2680 state, class_1920 world, class_2338 pos, int tintIndex) {
        Provider provider = providers.get(state.method_26204());
        return provider == null ? -1 : provider.getColor(state, world, pos, tintIndex);
    }
}
