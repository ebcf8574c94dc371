// Stand-in for Minecraft's class_3953 (WorldGenerationProgressTracker): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3953 {
    /** getProgressPercentage */
    public int method_17679() { return 0; }
}
