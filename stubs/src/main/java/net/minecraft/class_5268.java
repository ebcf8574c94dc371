// Stand-in for Minecraft's class_5268 (ServerWorldProperties): a server world's saved properties (spawn).
package net.minecraft;

public interface class_5268 extends class_5269 {
    /** setSpawnPos */
    void method_187(class_2338 pos, float angle);
    /** getSpawnPos */
    class_2338 method_56126();
}
