// Stand-in for Spell Engine's Fabric entry point: nothing to set up beyond its static registries.
package net.spell_engine.fabric;

import net.fabricmc.api.ModInitializer;

/** Spells are read by {@code SpellRegistry.load(manager)} on each server data reload. */
public class FabricMod implements ModInitializer {
    @Override
    public void onInitialize() {
    }
}
