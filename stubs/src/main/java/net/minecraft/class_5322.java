// Stand-in for Minecraft's class_5322 (SpawnLocating): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_5322 {
    /** findServerSpawnPoint */
    public static class_2338 method_29196(class_3218 arg0, class_1923 arg1) { return null; }
}
