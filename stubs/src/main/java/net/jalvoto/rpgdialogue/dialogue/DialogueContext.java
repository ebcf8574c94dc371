// Stand-in for RPG Dialogue's DialogueContext: who is talking, to whom, in which dialogue.
package net.jalvoto.rpgdialogue.dialogue;

import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

/** Handed to conditions, values and actions while a dialogue runs. */
public record DialogueContext(class_3222 player, @Nullable class_1297 target, class_2960 dialogue) {
}
