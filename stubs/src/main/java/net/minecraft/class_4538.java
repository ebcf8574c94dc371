// Stand-in for Minecraft's class_4538 (WorldView): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_4538 {
    /** getChunk */
    default class_2791 method_22342(int arg0, int arg1, class_2806 arg2) { return null; }
    /** containsFluid */
    default boolean method_22345(class_238 arg0) { return false; }
    /** getChunk */
    default class_2791 method_22350(class_2338 arg0) { return null; }
    /** getBiome */
    default class_6880 method_23753(class_2338 arg0) { return null; }
    /** getRegistryManager */
    default class_5455 method_30349() { return null; }
    /** isChunkLoaded */
    default boolean method_8393(int arg0, int arg1) { return false; }
    /** getDimension */
    default class_2874 method_8597() { return null; }
    /** getTopPosition */
    default class_2338 method_8598(class_2902.class_2903 arg0, class_2338 arg1) { return null; }
    /** isClient */
    default boolean method_8608() { return false; }
    /** getTopY */
    default int method_8624(class_2902.class_2903 arg0, int arg1, int arg2) { return 0; }
}
