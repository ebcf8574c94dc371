// Stand-in for Minecraft's class_4074 (StatusEffectSpriteManager): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_4074 {
    /** getSprite */
    public class_1058 method_18663(class_6880 arg0) { return null; }
}
