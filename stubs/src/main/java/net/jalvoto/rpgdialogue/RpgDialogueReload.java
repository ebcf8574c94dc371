// Stand-in for RPG Dialogue's data reload hook: where the dialogue loader joins the server data reload.
package net.jalvoto.rpgdialogue;

import net.jalvoto.rpgdialogue.dialogue.DialogueManager;

final class RpgDialogueReload {
    private RpgDialogueReload() {}

    /**
     * Registers the built-in data types now. Reading the dialogue files is {@link RpgDialogue#reload}, to be
     * run on each server data reload (registered with Fabric API's ResourceManagerHelper once that stand-in
     * exists, or called by the host).
     */
    static void register() {
        DialogueManager.registerBuiltIns();
    }
}
