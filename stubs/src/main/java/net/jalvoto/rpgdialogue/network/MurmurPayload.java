// Stand-in for RPG Dialogue's MurmurPayload: a line an entity says aloud, shown over its head.
package net.jalvoto.rpgdialogue.network;

import net.minecraft.class_2561;

/** {@code size} scales the floating text (1 is normal). */
public record MurmurPayload(int entityId, class_2561 text, float size) implements DialoguePayload {
    public MurmurPayload(int entityId, class_2561 text) {
        this(entityId, text, 1.0f);
    }

    @Override
    public String toString() {
        return "MurmurPayload[entity=" + entityId + ", text=" + text.getString() + ", size=" + size + "]";
    }
}
