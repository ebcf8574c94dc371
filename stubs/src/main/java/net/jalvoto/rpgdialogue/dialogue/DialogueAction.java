// Stand-in for RPG Dialogue's DialogueAction: something dialogue data makes happen (on a node or a reply).
package net.jalvoto.rpgdialogue.dialogue;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_2960;

/** An action read from dialogue data by its "type". */
public interface DialogueAction {
    DialogueTypes<DialogueAction> TYPES = new DialogueTypes<>("action");
    Codec<DialogueAction> CODEC = TYPES.codec;

    /** Makes {@code id} usable as an action "type" in dialogue data. */
    static void register(class_2960 id, MapCodec<? extends DialogueAction> codec) {
        TYPES.register(id, codec);
    }

    MapCodec<? extends DialogueAction> codec();

    void run(DialogueContext cx);

    /** True when running this action shows another screen in place of the dialogue. */
    default boolean opensScreen() {
        return false;
    }

    /**
     * For an action that opens a screen: true when the dialogue stays open behind it (and shows again
     * once the screen is done); false ends the dialogue when the action runs.
     */
    default boolean returnsToDialogue() {
        return false;
    }
}
