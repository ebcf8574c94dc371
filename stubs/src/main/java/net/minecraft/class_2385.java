// Stand-in for Minecraft's class_2385 (MutableRegistry): a registry that values can be added to.
package net.minecraft;

public interface class_2385<T> extends class_2378<T> {
    /** add */
    class_6880.class_6883<T> method_10272(class_5321<T> key, T value);
}
