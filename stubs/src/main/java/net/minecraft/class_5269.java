// Stand-in for Minecraft's class_5269 (MutableWorldProperties): world properties that can be changed.
package net.minecraft;

public interface class_5269 extends class_5217 {
    /** setSpawnPos */
    void method_187(class_2338 pos, float angle);
}
