// Stand-in for Minecraft's class_5217 (class_5217): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_5217 {
    /** getSpawnPos */
    public class_2338 method_56126() { return null; }
}
