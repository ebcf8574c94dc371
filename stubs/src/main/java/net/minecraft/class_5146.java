// Stand-in for Minecraft's class_5146 (Saddleable): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_5146 {
    /** saddle */
    default void method_6576(class_1799 arg0, class_3419 arg1) { }
    /** canBeSaddled */
    default boolean method_6765() { return false; }
}
