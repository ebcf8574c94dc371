// Stand-in for RPG Dialogue's dialogue view packet: the line and the replies the client shows.
package net.jalvoto.rpgdialogue.network;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_2960;

/**
 * One step of a dialogue: the speaker's line and the replies on offer (in the order the player picks
 * them by index). {@code speakerId} is the speaking entity's network id, or -1 for none.
 */
public record ShowDialoguePayload(class_2960 dialogue, String node, int speakerId, class_2561 line,
                                  List<class_2561> replies) implements DialoguePayload {
    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("ShowDialoguePayload[" + dialogue + "/" + node
                + ", speaker=" + speakerId + ", line=" + line.getString());
        for (int i = 0; i < replies.size(); i++) out.append(", ").append(i).append(": ").append(replies.get(i).getString());
        return out.append("]").toString();
    }
}
