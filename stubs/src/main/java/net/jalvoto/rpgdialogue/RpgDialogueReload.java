// Stand-in for RPG Dialogue's data setup: the built-in condition and action types.
package net.jalvoto.rpgdialogue;

import net.jalvoto.rpgdialogue.dialogue.DialogueManager;

final class RpgDialogueReload {
    private RpgDialogueReload() {}

    /** Registers the built-in data types; the dialogue files are read by {@link RpgDialogue#reload}. */
    static void register() {
        DialogueManager.registerBuiltIns();
    }
}
