// Stand-in for Minecraft's class_9817 (Leashable): an entity that can be leashed.
package net.minecraft;

public interface class_9817 {
    /** canBeLeashed */
    default boolean method_5931() { return true; }
}
