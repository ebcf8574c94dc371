// Stand-in for Minecraft's class_5217 (WorldProperties): a world's saved properties, such as its spawn.
package net.minecraft;

public interface class_5217 {
    /** getSpawnPos */
    class_2338 method_56126();
}
