// Stand-in for Spell Engine's SpellRender: where a spell's icon texture is.
package net.spell_engine.client.util;

import net.minecraft.class_2960;

public final class SpellRender {
    private SpellRender() {}

    public static class_2960 iconTexture(class_2960 spellId) {
        return class_2960.method_60655(spellId.method_12836(), "textures/spell/" + spellId.method_12832() + ".png");
    }
}
