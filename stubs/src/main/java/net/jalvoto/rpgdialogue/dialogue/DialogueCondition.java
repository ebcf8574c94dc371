// Stand-in for RPG Dialogue's DialogueCondition: a test in dialogue data (which replies show).
package net.jalvoto.rpgdialogue.dialogue;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_2960;

/** A condition read from dialogue data by its "type"; a reply whose condition fails is not offered. */
public interface DialogueCondition {
    DialogueTypes<DialogueCondition> TYPES = new DialogueTypes<>("condition");
    Codec<DialogueCondition> CODEC = TYPES.codec;

    /** Makes {@code id} usable as a condition "type" in dialogue data. */
    static void register(class_2960 id, MapCodec<? extends DialogueCondition> codec) {
        TYPES.register(id, codec);
    }

    MapCodec<? extends DialogueCondition> codec();

    boolean test(DialogueContext cx);
}
