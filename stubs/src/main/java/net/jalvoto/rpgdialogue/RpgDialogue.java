// Stand-in for RPG Dialogue's common entry point: built-in data types and the dialogue data loader.
package net.jalvoto.rpgdialogue;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.jalvoto.rpgdialogue.dialogue.DialogueManager;

/**
 * Mod id {@code rpgdialogue}. {@link #onInitialize()} registers the built-in data types and the loader that reads
 * {@code data/<ns>/dialogues/} on each server data reload.
 */
public class RpgDialogue implements ModInitializer {
    public static final String MOD_ID = "rpgdialogue";

    @Override
    public void onInitialize() {
        RpgDialogueReload.register();
        ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener(new SimpleSynchronousResourceReloadListener() {
            @Override
            public class_2960 getFabricId() {
                return class_2960.method_60655(MOD_ID, "dialogues");
            }

            @Override
            public void method_14491(class_3300 manager) {
                reload(manager);
            }
        });
    }

    /** Reads every dialogue again. */
    public static void reload(class_3300 manager) {
        DialogueManager.load(manager);
    }
}
