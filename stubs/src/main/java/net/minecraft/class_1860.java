// Stand-in for Minecraft's class_1860 (Recipe): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_1860 {
    /** getResult */
    default class_1799 method_8110(class_7225.class_7874 arg0) { return null; }
    /** isIgnoredInRecipeBook */
    default boolean method_8118() { return false; }
}
