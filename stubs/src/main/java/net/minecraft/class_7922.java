// Stand-in for Minecraft's class_7922 (DefaultedRegistry): a registry that answers its default value for unknown ids.
package net.minecraft;

public interface class_7922<T> extends class_2378<T> {
    /** getDefaultId */
    class_2960 method_10137();
}
