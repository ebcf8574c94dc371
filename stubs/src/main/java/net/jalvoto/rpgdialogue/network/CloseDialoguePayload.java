// Stand-in for RPG Dialogue's CloseDialoguePayload: tells the client a dialogue is over.
package net.jalvoto.rpgdialogue.network;

import net.minecraft.class_2960;

/** The client closes its dialogue view if it shows {@code dialogue}. */
public record CloseDialoguePayload(class_2960 dialogue) implements DialoguePayload {
}
