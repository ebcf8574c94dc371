// Stand-in for Minecraft's class_4074 (StatusEffectSpriteManager): the sprite for each status effect, named by the effect's id.
package net.minecraft;

public class class_4074 extends class_4075 {
    public class_4074(class_1060 textureManager) {
        super(textureManager, class_2960.method_60656("textures/atlas/mob_effects.png"), class_2960.method_60656("mob_effects"));
    }

    /** getSprite */
    public class_1058 method_18663(class_6880<class_1291> effect) {
        return method_18667(effect.method_40230().map(key -> key.method_29177()).orElseGet(() -> class_2960.method_60656("missingno")));
    }
}
