// Stand-in for RPG Dialogue's DialogueValue: a text argument computed when a dialogue line is shown.
package net.jalvoto.rpgdialogue.dialogue;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_2561;
import net.minecraft.class_2960;

/** A value read from dialogue data by its "type", filled into a line's translation arguments. */
public interface DialogueValue {
    DialogueTypes<DialogueValue> TYPES = new DialogueTypes<>("value");
    Codec<DialogueValue> CODEC = TYPES.codec;

    /** Makes {@code id} usable as a value "type" in dialogue data. */
    static void register(class_2960 id, MapCodec<? extends DialogueValue> codec) {
        TYPES.register(id, codec);
    }

    MapCodec<? extends DialogueValue> codec();

    class_2561 resolve(DialogueContext cx);
}
