// Stand-in for RPG Dialogue's Kind: names a kind of speaker in data (an entity type id, or "*").
package net.jalvoto.rpgdialogue.dialogue;

import com.mojang.serialization.Codec;

import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * A kind of speaker, written in data as an entity type id ({@code "minecraft:villager"},
 * {@code "valor_core:tutorial_guide"}) or {@code "*"} for any speaker.
 */
public record Kind(String name) {
    public static final Codec<Kind> CODEC = Codec.STRING.xmap(Kind::new, Kind::name);

    /** Whether the entity is a speaker of this kind. */
    public boolean matches(class_1297 speaker) {
        if (speaker == null) return false;
        if ("*".equals(name)) return true;
        class_2960 wanted = class_2960.method_12829(name);
        return wanted != null && wanted.equals(class_7923.field_41177.method_10221(speaker.method_5864()));
    }
}
