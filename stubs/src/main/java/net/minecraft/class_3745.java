// Stand-in for Minecraft's class_3745: an entity with an attack target.
package net.minecraft;

public interface class_3745 {
    /** getTarget */
    class_1309 method_5968();
}
