// Stand-in for RPG Dialogue's client entry point: registers the client's dialogue handlers.
package net.jalvoto.rpgdialogue.client;

import net.fabricmc.api.ClientModInitializer;

public class RpgDialogueClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ClientDialogue.init();
    }
}
