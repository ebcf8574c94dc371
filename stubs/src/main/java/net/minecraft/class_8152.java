// Stand-in for Minecraft's class_8152 (Targeter): an entity with an attack target.
package net.minecraft;

public interface class_8152 {
    /** getTarget */
    class_1309 method_5968();
}
