// Stand-in for Falling Trees' main entry point: breaking a tree's log with an axe fells the whole tree.
package dev.pandasystems.fallingtrees;

import dev.pandasystems.fallingtrees.api.TreeHandler;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_3218;

public final class FallingTrees implements ModInitializer {

    public static final String MOD_ID = "fallingtrees";

    private static boolean initialized;

    /**
     * Hooks block breaking (once): on the server, a log broken with an axe is not broken on its
     * own; the tree is felled instead ({@link TreeHandler#fell}).
     */
    @Override
    public void onInitialize() {
        synchronized (FallingTrees.class) {
            if (initialized) {
                return;
            }
            initialized = true;
        }
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) ->
                !(world instanceof class_3218) || !TreeHandler.INSTANCE.fell(world, pos, player));
    }
}
