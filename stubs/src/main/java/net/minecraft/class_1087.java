// Stand-in for Minecraft's class_1087 (BakedModel): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_1087 {
    /** isSideLit */
    default boolean method_24304() { return false; }
    /** getQuads */
    default java.util.List method_4707(class_2680 arg0, class_2350 arg1, class_5819 arg2) { return null; }
    /** getTransformation */
    default class_809 method_4709() { return null; }
    /** hasDepth */
    default boolean method_4712() { return false; }
}
