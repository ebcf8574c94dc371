// Stand-in for Spell Engine's Fabric entry point: reads the spells on each server data reload.
package net.spell_engine.fabric;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.spell_engine.api.spell.registry.SpellRegistry;

public class FabricMod implements ModInitializer {
    @Override
    public void onInitialize() {
        ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener(new SimpleSynchronousResourceReloadListener() {
            @Override
            public class_2960 getFabricId() {
                return class_2960.method_60655("spell_engine", "spells");
            }

            @Override
            public void method_14491(class_3300 manager) {
                SpellRegistry.load(manager);
            }
        });
    }
}
