// Stand-in for RPG Dialogue's common entry point: built-in data types and the dialogue data loader.
package net.jalvoto.rpgdialogue;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_3300;
import net.jalvoto.rpgdialogue.dialogue.DialogueManager;

/**
 * Mod id {@code rpgdialogue}. {@link #onInitialize()} is the common entry point; dialogue data is read
 * from {@code data/<ns>/dialogues/} by {@link #reload(class_3300)}, which the server data reload must call
 * (see {@link RpgDialogueReload}).
 */
public class RpgDialogue implements ModInitializer {
    public static final String MOD_ID = "rpgdialogue";

    @Override
    public void onInitialize() {
        RpgDialogueReload.register();
    }

    /** Reads every dialogue again. */
    public static void reload(class_3300 manager) {
        DialogueManager.load(manager);
    }
}
