// Stand-in for RPG Dialogue's PortraitFit: the model scale that fits an entity into a portrait.
package net.jalvoto.rpgdialogue.client;

import net.minecraft.class_1309;
import net.jalvoto.rpgdialogue.dialogue.DialoguePortrait;

public final class PortraitFit {
    private PortraitFit() {}

    /** Pixels per block so the framed share of the entity's height fills {@code pixels}. */
    public static float scaleFor(class_1309 entity, DialoguePortrait.Framing framing, int pixels) {
        float height = Math.max(0.1f, entity.method_17682() * framing.share);
        return pixels / height;
    }
}
