// Stand-in for Minecraft's class_1941 (CollisionView): whether space is free of blocks and entities.
package net.minecraft;

public interface class_1941 {
    /** isSpaceEmpty */
    boolean method_17892(class_1297 entity);

    /** isSpaceEmpty */
    boolean method_18026(class_238 box);
}
